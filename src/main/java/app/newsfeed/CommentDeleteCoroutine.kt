/*
 * Deletes one comment of a PostActivity by running the repository request on the IO dispatcher.
 * Back on the calling context, it shows any returned error except an already-deleted one.
 */
package app.newsfeed

import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.newsfeed.PostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentDeleteCoroutine(
    private val activity: PostActivity,
    private val commentId: Int
) {
    suspend fun run() {
        val commentDeleteResult = withContext(Dispatchers.IO) {
            CommentDeleteRequestCoroutine(activity, commentId).run()
        }
        // A null error means success, and the run ends silently.
        val error = commentDeleteResult.error ?: return
        // An already deleted comment is not reported
        if (error.code == ErrorCode.Comment_Already_Deleted) return
        ErrorMessenger.showError(activity, error)
    }
}
