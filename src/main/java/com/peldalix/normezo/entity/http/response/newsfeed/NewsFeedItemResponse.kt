/*
 * Holds the Moshi model of one news feed post, with nested types for its group and comments, plus
 * extension functions over it. Generated adapters build the object from JSON, including a nested
 * `shared` post read by the same adapter. The extensions read counters and reactions from
 * `postStats`, `caption` and `comments`. `like`, `unlike`, `share` and `incCommentCountBy` change
 * the `postStats` object in place, so any `copy()` of the item sees those changes too, because
 * data class copies share that reference.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.ReactionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.enums.MentionType
import app.model.enums.ReactionType
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse

/**
 * `id` and `user` are non-null with no default, so Moshi fails the parse when either is missing.
 * Every other key may be absent.
 */
@JsonClass(generateAdapter = true)
data class NewsFeedItemResponse (
    @Json(name = "id") val id: Int,
    @Json(name = "user") val user: User,
    @Json(name = "type") val type: String? = "",
    @Json(name = "caption") var caption: Caption = Caption(),
    @Json(name = "mediaItems") val mediaItems: List<MediaItem> = emptyList(),
    @Json(name = "link") val link: Link? = null,
    @Json(name = "postStats") val postStats: PostStats = PostStats(),
    @Json(name = "shared") val shared: NewsFeedItemResponse? = null,
    @Json(name = "job") val job: GetJobsResponse.Job? = null,
    @Json(name = "discussion") val discussion: Discussion? = null,
    @Json(name = "createdAt") val createdAt: String? = "",
    @Json(name = "publishedAt") var publishedAt: String? = "",
    @Json(name = "isLiked") var isLiked: Boolean = false,
    @Json(name = "isFollowed") var isFollowed: Boolean = false,
    @Json(name = "isPinned") var isPinned: Boolean? = false,
    @Json(name = "trackImpressionsUntil") val trackImpressionsUntil: String?,
    @Json(name = "isPostBeingTracked") val isPostBeingTracked: Boolean?,
    @Json(name = "comments") val comments: List<Comment>? = emptyList(),
    @Json(name = "myReactions") val myReactions: ReactionResponse? = null,
    @Json(name = "group") val group: Group? = null
){
    /**
     * The group a post belongs to. Every field has a default, so an empty JSON object still
     * parses.
     */
    @JsonClass(generateAdapter = true)
    data class Group(
        @Json(name = "id") val id: Int? = 0,
        @Json(name = "name") val name: String? = null,
        @Json(name = "country") val country: String? = null,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = null,
        @Json(name = "displayIcon") val displayIcon: DisplayIcon? = null,
        @Json(name = "about") val about: String? = null,
        @Json(name = "memberCount") val memberCount: Int? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String? = null
        )
        @JsonClass(generateAdapter = true)
        data class DisplayIcon(
            @Json(name = "url") val url: String? = null
        )
    }
    /**
     * A comment attached to a post. `getCommentUserMentioned` reads only the first comment in
     * `comments`.
     */
    @JsonClass(generateAdapter = true)
    data class Comment(
        @Json(name = "id")  val id: Int?,
        @Json(name = "user")  val user: User?,
        @Json(name = "message")  val message: String?,
        @Json(name = "commentStats")  val commentStats: CommentStats? = CommentStats(),
        @Json(name = "annotations")  val annotations: List<Annotation>? = emptyList(),
        @Json(name = "createdAt")  val createdAt: String?
    ) {
        /**
         * Marks a tagged span in a comment. The extensions below filter on `annotationType` by
         * comparing it with `MentionType` descriptions.
         */
        @JsonClass(generateAdapter = true)
        data class Annotation(
            @Json(name = "fromIndex")  val fromIndex: Int?,
            @Json(name = "toIndex")  val toIndex: Int?,
            @Json(name = "annotationType")  val annotationType: String?,
            @Json(name = "user")  val user: User?,
            @Json(name = "topic")  val topic: Topic? = Topic(),
            @Json(name = "objectId")  val objectId: Int? = 0,
            @Json(name = "objectType")  val objectType: String?
        ) {
            @JsonClass(generateAdapter = true)
            data class Topic(
                @Json(name = "id")  val id: Int? = 0,
            )
        }
        /**
         * Per-comment vote and reply counters. Each one defaults to 0 when absent.
         */
        @JsonClass(generateAdapter = true)
        data class CommentStats(
            @Json(name = "votes")  val votes: Int? = 0,
            @Json(name = "upvotes")  val upvotes: Int? = 0,
            @Json(name = "downvotes")  val downvotes: Int? = 0,
            @Json(name = "comments")  val comments: Int? = 0
        )
        /**
         * The comment author, kept apart from the post-level `User` type.
         */
        @JsonClass(generateAdapter = true)
        data class User(
            @Json(name = "id")  val id: Int? = 0,
            @Json(name = "displayPhoto")  val displayPhoto: DisplayPhoto? = null,
            @Json(name = "firstName")  val firstName: String? = "",
            @Json(name = "lastName")  val lastName: String? = "",
            @Json(name = "isFollowed")  val isFollowed: Boolean? = false,
            @Json(name = "status")  val status: String? = "",
            @Json(name = "name")  val name: String? = "",
            @Json(name = "role")  val role: String? = ""
        )
    }
}

/**
 * Reads the server counter rather than `comments.size`, so it can exceed the number of embedded
 * comments.
 */
fun NewsFeedItemResponse.getCommentCount() = postStats.comments ?: 0

/**
 * Returns an empty list when there are no comments, but null when the first comment's
 * `annotations` is null. Only the first comment is searched.
 */
fun NewsFeedItemResponse.getCommentUserMentioned(): List<NewsFeedItemResponse.Comment.Annotation>? {
    if (comments.isNullOrEmpty()) return emptyList()
    val annotations = comments[0].annotations
    return annotations?.filter { it.annotationType == MentionType.USER_MENTION.description }
}

/**
 * A null like counter reads as 0.
 */
fun NewsFeedItemResponse.getLikeCount() = postStats.likes ?: 0

/**
 * Checks in a fixed order, so if both `like` and `love` are true, LIKE is returned.
 */
fun NewsFeedItemResponse.getMyReaction(): ReactionType? = when {
    myReactions?.like == true -> ReactionType.LIKE
    myReactions?.love == true -> ReactionType.LOVE
    myReactions?.clap == true -> ReactionType.CLAP
    myReactions?.curious == true -> ReactionType.CURIOUS
    myReactions?.wow == true -> ReactionType.WOW
    else -> null
}

/**
 * A null share counter reads as 0.
 */
fun NewsFeedItemResponse.getShareCount() = postStats.shares?: 0

/**
 * The sort is stable, so ties keep server order. For counts 5, 9, 2, 9 the result is 9, 9, 5.
 * Fewer than three items are returned as they are.
 */
fun NewsFeedItemResponse.getTop3Reaction(): List<PostStatsReactionResponse.Item> {
    val list = postStats.reactions?.data?.sortedByDescending { it.count }?.take(3)
    return list ?: emptyList()
}

/**
 * Collects the ids of TOPIC annotations in the caption. A missing topic or id maps to 0, and null
 * annotations give an empty list.
 */
fun NewsFeedItemResponse.getTopicIds() = caption.annotations?.filter {
    it.annotationType == MentionType.TOPIC.description
}?.map { it.topic?.id?: 0 } ?: emptyList()

/**
 * Treats a null counter as 0 and adds `i`. A negative `i` lowers the count.
 */
fun NewsFeedItemResponse.incCommentCountBy(i: Int) {
    postStats.comments = ((postStats.comments?: 0) + i).coerceAtMost(Int.MAX_VALUE)
}

/**
 * A null counter starts at 1, otherwise it is incremented. This also sets `isLiked`, and it
 * returns the new count clamped to at least 0.
 */
fun NewsFeedItemResponse.like(): Int {
    if(postStats.likes == null) {
        postStats.likes = 1
    } else {
        postStats.likes = postStats.likes?.plus(1)
    }
    isLiked = true
    return if(postStats.likes?:0 > 0) postStats.likes?:0 else 0
}

/**
 * Same counting as `like`, but no flag is set.
 */
fun NewsFeedItemResponse.share(): Int {
    if(postStats.shares == null) {
        postStats.shares = 1
    } else {
        postStats.shares = postStats.shares?.plus(1)
    }
    return if(postStats.shares?:0 > 0) postStats.shares?:0 else 0
}

/**
 * A null counter becomes 0, otherwise it is decremented. A stored 0 therefore becomes -1, while
 * the returned value is clamped to 0.
 */
fun NewsFeedItemResponse.unlike(): Int {
    if(postStats.likes == null) {
        postStats.likes = 0
    } else {
        postStats.likes = postStats.likes?.minus(1)
    }
    isLiked = false
    return if(postStats.likes?:0 > 0) postStats.likes?:0 else 0
}
