package com.peldalix.normezo.entity.http.response.newsfeed

/**
 * A missing comment count reads as 0; the stored value is left as it is.
 */
val NewsFeedItem.commentCount get() = postStats.comments ?: 0
fun NewsFeedItem.incCommentCountBy(count: Int) {
    // Clamping keeps the count from going below 0 when a negative count is added.
    postStats.comments = ((postStats.comments ?: 0) + count).coerceIn(0..Int.MAX_VALUE)
}

val NewsFeedItem.likeCount get() = postStats.likes ?: 0
fun NewsFeedItem.like(): Int {
    postStats.likes = if (postStats.likes != null) postStats.likes?.plus(1) else 1
    liked = true
    return (postStats.likes ?: 0).coerceIn(0..Int.MAX_VALUE)
}
fun NewsFeedItem.unlike(): Int {
    // With no stored count, unliking stores 0, not -1.
    postStats.likes = if (postStats.likes != null) postStats.likes?.minus(1) else 0
    liked = false
    return (postStats.likes ?: 0).coerceIn(0..Int.MAX_VALUE)
}

val NewsFeedItem.shareCount get() = postStats.shares ?: 0
fun NewsFeedItem.share(): Int {
    postStats.shares = if (postStats.shares != null) postStats.shares?.plus(1) else 1
    return (postStats.shares ?: 0).coerceIn(0..Int.MAX_VALUE)
}
