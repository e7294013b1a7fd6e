/*
 * Holds join-group pop-up settings, with a zero display interval and the pop-up flag false by
 * default.
 */
package app.config

data class GroupPopUpConfig(
    val displayInterval: Int = 0,
    val hasJoinGroupPopUp: Boolean = false
)
