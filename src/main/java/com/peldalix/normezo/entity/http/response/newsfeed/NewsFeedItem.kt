/*
 * Models one news feed entry that Moshi reads from JSON, with its own nested comment types, plus
 * extension helpers that read and change the item's counters. The helpers change the item in
 * place: the count fields in postStats and the isLiked flag. A data class copy() shares the same
 * PostStats object, so every copy and every holder of the item sees these changes. The count
 * getters read a null count as 0, and like, unlike and share return the new count clamped at zero.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One feed item as NewsFeedItemJsonAdapter reads it: the fields of NewsFeedItemResponse without
 * myReactions and group, and with its own Comment (whose ids are Long).
 */
@JsonClass(generateAdapter = true)
data class NewsFeedItem(
    @Json(name = "id") val id: Int,
    @Json(name = "user") val user: User,
    @Json(name = "type") val type: String? = "",
    @Json(name = "caption") var caption: Caption = Caption(),
    @Json(name = "mediaItems") val mediaItems: List<MediaItem> = emptyList(),
    @Json(name = "link") val link: Link? = null,
    @Json(name = "postStats") val postStats: PostStats = PostStats(),
    @Json(name = "shared") val shared: NewsFeedItem? = null,
    @Json(name = "job") val job: GetJobsResponse.Job? = null,
    @Json(name = "discussion") val discussion: Discussion? = null,
    @Json(name = "createdAt") val createdAt: String? = "",
    @Json(name = "publishedAt") var publishedAt: String? = "",
    @Json(name = "isLiked") var isLiked: Boolean = false,
    @Json(name = "isFollowed") var isFollowed: Boolean = false,
    @Json(name = "isPinned") var isPinned: Boolean? = false,
    @Json(name = "trackImpressionsUntil") val trackImpressionsUntil: String?,
    @Json(name = "isPostBeingTracked") val isPostBeingTracked: Boolean?,
    @Json(name = "comments") val comments: List<Comment>? = emptyList()
) {
    /**
     * A feed item made from another source: not tracked for impressions; isBookmarked is not kept.
     */
    constructor(
        id: Int, user: User, type: String?, discussion: Discussion?, postStats: PostStats,
        publishedAt: String?, isLiked: Boolean, createdAt: String?, isBookmarked: Boolean
    ) : this(
        id = id, user = user, type = type, postStats = postStats, discussion = discussion, createdAt = createdAt,
        publishedAt = publishedAt, isLiked = isLiked, trackImpressionsUntil = null, isPostBeingTracked = null
    )

    /**
     * Every field is nullable. If the commentStats or annotations key is missing, the field gets
     * an empty value, but an explicit JSON null stays null. Here the name User means Comment.User,
     * not the User type that the outer item uses.
     */
    @JsonClass(generateAdapter = true)
    data class Comment(
        @Json(name = "id") val id: Long?,
        @Json(name = "user") val user: User?,
        @Json(name = "message") val message: String?,
        @Json(name = "commentStats") val commentStats: CommentStats? = CommentStats(),
        @Json(name = "annotations") val annotations: List<Annotation>? = emptyList(),
        @Json(name = "createdAt") val createdAt: String?
    ) {
        // The user field here is also Comment.User. A missing topic becomes Topic() with id 0, and
        // a missing objectId becomes 0.
        @JsonClass(generateAdapter = true)
        data class Annotation(
            @Json(name = "fromIndex") val fromIndex: Int?,
            @Json(name = "toIndex") val toIndex: Int?,
            @Json(name = "annotationType") val annotationType: String?,
            @Json(name = "user") val user: User?,
            @Json(name = "topic") val topic: Topic? = Topic(),
            @Json(name = "objectId") val objectId: Int? = 0,
            @Json(name = "objectType") val objectType: String?
        ) {
            @JsonClass(generateAdapter = true)
            data class Topic(
                @Json(name = "id") val id: Long? = 0,
            )
        }

        // Each count is 0 when its key is missing, and null only when the JSON sends null.
        @JsonClass(generateAdapter = true)
        data class CommentStats(
            @Json(name = "votes") val votes: Int? = 0,
            @Json(name = "upvotes") val upvotes: Int? = 0,
            @Json(name = "downvotes") val downvotes: Int? = 0,
            @Json(name = "comments") val comments: Int? = 0
        )

        // This type is separate from the User that NewsFeedItem.user uses, and every field is
        // optional with a zero or empty default.
        @JsonClass(generateAdapter = true)
        data class User(
            @Json(name = "id") val id: Int? = 0,
            @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = null,
            @Json(name = "firstName") val firstName: String? = "",
            @Json(name = "lastName") val lastName: String? = "",
            @Json(name = "isFollowed") val isFollowed: Boolean? = false
        )
    }
}

/**
 * A null count reads as 0. A stored negative count is returned as it is, because this getter does
 * not clamp.
 */
val NewsFeedItem.commentCount get() = postStats.comments ?: 0
/**
 * A negative count decrements. The sum is clamped at 0, so 2 comments plus -5 are stored as 0, not
 * -3.
 */
fun NewsFeedItem.incCommentCountBy(count: Int) {
    postStats.comments = ((postStats.comments ?: 0) + count).coerceIn(0..Int.MAX_VALUE)
}

val NewsFeedItem.likeCount get() = postStats.likes ?: 0
/**
 * A null like count becomes 1, otherwise it rises by one. Nothing checks isLiked first, so calling
 * this twice counts two likes.
 */
fun NewsFeedItem.like(): Int {
    postStats.likes = if (postStats.likes != null) postStats.likes?.plus(1) else 1
    isLiked = true
    return (postStats.likes ?: 0).coerceIn(0..Int.MAX_VALUE)
}
/**
 * A null count becomes 0, otherwise it drops by one and is stored without clamping: 0 is stored as
 * -1. Only the returned value is clamped, to 0.
 */
fun NewsFeedItem.unlike(): Int {
    postStats.likes = if (postStats.likes != null) postStats.likes?.minus(1) else 0
    isLiked = false
    return (postStats.likes ?: 0).coerceIn(0..Int.MAX_VALUE)
}

val NewsFeedItem.shareCount get() = postStats.shares ?: 0
/**
 * Unlike like(), this sets no flag on the item, and a null share count becomes 1.
 */
fun NewsFeedItem.share(): Int {
    postStats.shares = if (postStats.shares != null) postStats.shares?.plus(1) else 1
    return (postStats.shares ?: 0).coerceIn(0..Int.MAX_VALUE)
}
