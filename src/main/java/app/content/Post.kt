/*
 * Immutable model of one feed post: the author, topics, text, the viewer's reaction state, counts,
 * optional attachments, a nested shared post, top comments, a group and mentions. Nested Stats and
 * Misc default to zero and empty strings. The id and author getters are body properties, so the
 * data class's equals, hashCode and copy ignore them.
 */
package app.content

import app.model.enums.ReactionType
import app.content.Group as Group2
import app.content.Link as Link2
import app.content.Discussion as Discussion2
import app.content.Comment as TopComment
import org.joda.time.DateTime

/**
 * topComments may hold null entries. A shared post is itself a Post, so equality and toString
 * recurse through the chain of shares.
 */
data class Post(
    val postId: Int,
    val user: User,
    val topics: List<Topic>,
    val content: String,
    val isPinned: Boolean,
    val isLiked: Boolean,
    val isFollowed: Boolean,
    val myReaction: ReactionType?,
    val reactions: Map<ReactionType, Int>,
    val stats: Stats,
    val trackImpressionsUntil: DateTime?,
    val isPostBeingTracked: Boolean,
    val publishedAt: DateTime,
    val misc: Misc,
    val job: Job?,
    val link: Link2?,
    val media: Media?,
    val survey: Survey?,
    val discussion: Discussion2?,
    val shared: Post?,
    val topComments: List<TopComment?>,
    val group: Group2?,
    val mentions: List<Mention>,
    ) {

    override fun toString(): String {
        // Prints postId under the key "id" and calls shared's own toString, so a post that shares
        // another post nests that post's full text.
        return "Post(id=$postId, user=$user, topics=$topics, content=$content, isPinned=$isPinned, " +
            "isLiked=$isLiked, isFollowed=$isFollowed, myReaction=$myReaction, reactions=$reactions, " +
            "stats=$stats, trackImpressionsUntil=$trackImpressionsUntil, isPostBeingTracked=$isPostBeingTracked, " +
            "publishedAt=$publishedAt, misc=$misc, job=$job, link=$link, media=$media, survey=$survey, " +
            "discussion=$discussion, shared=$shared, topComments=$topComments, group=$group, mentions=$mentions)"
    }

    /**
     * Counts default to 0, so Stats() is an all-zero record.
     */
    data class Stats(
        val likes : Int = 0,
        val shares : Int = 0,
        val comments : Int = 0
    )

    data class Misc(
        val workplacePositionDisplay: String = "",
        val locationDisplay : String = ""
    )

    /**
     * Each constant carries its lowercase name as its label.
     */
    enum class PostType(val label: String) {
        TEXT("text"),
        LINK("link"),
        MEDIA("media"),
        SURVEY("survey"),
        DISCUSSION("discussion"),
        SHARED("shared"),
        JOB("job")
    }
    /**
     * An empty named companion, so extensions can be declared on Post.PostCompanion and called as
     * Post.x().
     */
    companion object PostCompanion

    /** The post's id (the home screen's name for [postId]). */
    val id: Int
        get() = postId

    /** Who wrote the post (the home screen's name for [user]). */
    val author: User
        get() = user
}
