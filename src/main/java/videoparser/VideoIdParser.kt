/*
 * find takes the first match anywhere in the text and returns its 11-character group. Anything
 * after the id, such as a time parameter, is ignored.
 */
package videoparser

/**
 * The YouTube video id of a link (youtu.be/ID, youtube.com/watch?v=ID, /embed/ID, /shorts/ID), or
 * null when the link is not a YouTube video.
 */
class VideoIdParser {
    private val pattern =
        Regex("""(?:youtu\.be/|youtube(?:-nocookie)?\.com/(?:watch\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})""")

    fun getVideoId(url: String): String? = pattern.find(url)?.groupValues?.get(1)
}
