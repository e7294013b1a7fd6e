/*
 * Result handling reads the adapter's expanded post, image-loader cache and comment count, so
 * those must be current when the delete returns.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import android.content.Intent
import app.validation.errors.ErrorCode
import app.logging.AppUtils
import app.utils.ErrorMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes a comment on the IO dispatcher, then broadcasts the post's current
 * state or reports the error.
 */
suspend fun CoroutineScope.commentLikeCoroutine(
    adapter: PostAdapter,
    commentId: Int
) {
    // Suspends until the delete finishes on the IO dispatcher; the lines after it resume on the
    // caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        adapter.commentFetchCoroutine(commentId)
    }

    val payload = result.successPayload
    // Payload and error are checked separately, so a result carrying both would broadcast and also
    // report.
    if (payload != null) {
        val context = adapter.activity
        // With no expanded item, the id and both counts fall back to 0 and is_liked falls back to
        // false.
        val postId = adapter.expandedItem?.id ?: 0
        val isLiked: Boolean = adapter.imageLoader.getNewsFeedCache()?.likedPostIds?.contains(adapter.expandedItem?.id) ?: false
        val likeCount: Int = adapter.expandedItem?.postStats?.likes ?: 0
        val shareCount: Int = adapter.expandedItem?.postStats?.shares ?: 0
        val commentCount: Int = adapter.commentCount
        val intent = Intent().apply {
            action = "update_post"
            putExtra("broadcast_type", "like")
            putExtra("id", postId)
            putExtra("is_liked", isLiked)
            putExtra("like_count", likeCount)
            putExtra("share_count", shareCount)
            putExtra("comment_count", commentCount)
        }
        context.sendBroadcast(intent)
    }

    val error = result.error
    if (error != null) {
        // DeleteCommentError is only logged under the receiving scope's class; other codes reach
        // the user through ErrorMessenger.
        if (error.code == ErrorCode.DeleteCommentError) {
            AppUtils.logErrorFor(adapter.activity, javaClass, Throwable(error.message))
        } else {
            ErrorMessenger.showError(adapter.activity, error)
        }
    }
}
