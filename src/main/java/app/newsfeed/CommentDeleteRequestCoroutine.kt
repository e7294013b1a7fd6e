/*
 * Wraps the repository delete of one comment id; CommentDeleteCoroutine runs it on the IO
 * dispatcher.
 */
package app.newsfeed

import com.normezo.v5.screens.main.newsfeed.PostActivity

class CommentDeleteRequestCoroutine(
    private val activity: PostActivity,
    private val commentId: Int
) {
    suspend fun run() =
        activity.newsFeedRepository.deleteComment(commentId)
}
