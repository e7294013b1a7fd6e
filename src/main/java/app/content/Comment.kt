/*
 * Immutable record of one comment: author, message, counters kept in Stats, creation time and
 * mentions.
 */
package app.content

import org.joda.time.DateTime

data class Comment(
    val id: Int,
    val user: User,
    val message : String,
    val stats: Stats,
    val createdAt: DateTime,
    val mentions: List<Mention>
) {

    data class Stats(
        val upvote: Int = 0,
        val downvote: Int = 0,
        val votes: Int = 0,
        val comments: Int = 0
    )
}
