package com.peldalix.normezo.entity.http.response.newsfeed

import app.model.enums.MentionType
import app.model.enums.ReactionType

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse

/**
 * A null comment count reads as 0.
 */
fun NewsFeedItemResponse.getCommentCount() = postStats.comments ?: 0

/**
 * Returns an empty list when there are no comments. Returns null when the first comment has no
 * annotations. Only the first comment is examined.
 */
fun NewsFeedItemResponse.getCommentUserMentioned(): List<NewsFeedItemResponse.Comment.Annotation>? {
    if (comments.isNullOrEmpty()) return emptyList()
    val annotations = comments[0].annotations
    return annotations?.filter { it.annotationType == MentionType.USER_MENTION.description }
}

fun NewsFeedItemResponse.getLikeCount() = postStats.likes ?: 0

/**
 * When several reactions are true, the first in this order wins: like, love, clap, curious, wow.
 */
fun NewsFeedItemResponse.getMyReaction(): ReactionType? = when {
    myReactions?.like == true -> ReactionType.LIKE
    myReactions?.love == true -> ReactionType.LOVE
    myReactions?.clap == true -> ReactionType.CLAP
    myReactions?.curious == true -> ReactionType.CURIOUS
    myReactions?.wow == true -> ReactionType.WOW
    else -> null
}

fun NewsFeedItemResponse.getShareCount() = postStats.shares?: 0

/**
 * Returns at most three items, highest count first. Returns an empty list when the reaction data
 * is absent.
 */
fun NewsFeedItemResponse.getTop3Reaction(): List<PostStatsReactionResponse.Item> {
    val list = postStats.reactions?.data?.sortedByDescending { it.count }?.take(3)
    return list ?: emptyList()
}

/**
 * A topic annotation without a topic id maps to 0 rather than being dropped.
 */
fun NewsFeedItemResponse.getTopicIds() = caption.annotations?.filter {
    it.annotationType == MentionType.TOPIC.description
}?.map { it.topic?.id?: 0 } ?: emptyList()

fun NewsFeedItemResponse.incCommentCountBy(i: Int) {
    // coerceAtMost on an Int sum has no effect. An Int addition that overflows wraps around before
    // the coercion is applied.
    postStats.comments = ((postStats.comments?: 0) + i).coerceAtMost(Int.MAX_VALUE)
}

/**
 * A null like count becomes 1. The returned count is never negative, even if the stored value is.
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

fun NewsFeedItemResponse.share(): Int {
    if(postStats.shares == null) {
        postStats.shares = 1
    } else {
        postStats.shares = postStats.shares?.plus(1)
    }
    // Shares are only counted here. No liked or shared flag on the item is changed.
    return if(postStats.shares?:0 > 0) postStats.shares?:0 else 0
}

/**
 * A null like count becomes 0, not -1. The stored count can still drop below zero, but the
 * returned value is clamped to 0.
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
