/*
 * Immutable survey attachment: texts, links, a video id and button styling strings.
 */
package app.content

data class Survey(
    val title: String,
    val description: String,
    val url: String,
    val thumbnailUrl: String,
    val context: String,
    val youtubeId: String,
    val buttonText: String,
    val buttonColor: String,
)
