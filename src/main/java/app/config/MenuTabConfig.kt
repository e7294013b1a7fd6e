/*
 * Holds four lists of menu entry strings plus a chat flag; the lists default to empty and the flag
 * to false.
 */
package app.config

data class MenuTabConfig(
    val profile: List<String> = emptyList(),
    val cpd: List<String> = emptyList(),
    val other: List<String> = emptyList(),
    val account: List<String> = emptyList(),
    val isChatEnabled: Boolean = false,
)
