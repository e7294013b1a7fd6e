/*
 * Deletes one comment when the dialog's negativeMethod fires, then removes the matching row from
 * the comments list. The work runs on the screen's lifecycle scope, and a failed deletion shows
 * its error and leaves the list as it is.
 */
package app.comment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.dialogs.DualDialogListener
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import com.normezo.v5.screens.main.newsfeed.comment.CommentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The comment screen's "remove this comment?" dialog (CommentActivity.showRemoveDialog): on the
 * confirming button the comment is deleted and its row leaves the list; an error is shown instead.
 */
class DeleteCommentDialogListener(
    private val activity: CommentActivity,
    private val commentId: Int,
    private val postId: Int
) : DualDialogListener {

    /** Declining keeps the comment. */
    override fun positiveMethod(dialog: DialogInterface) {
    }

    /** The confirming button (DialogBuilder answers it here). */
    override fun negativeMethod(dialog: DialogInterface) {
        // The launch is tied to the screen's lifecycle, so it is cancelled if the screen is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The delete request runs on the IO dispatcher, and the result comes back on Main,
            // where the adapter may be touched.
            val result = withContext(Dispatchers.IO) { activity.newsFeedRepository.deleteComment(commentId) }
            val error = result.error
            if (error != null) {
                ErrorMessenger.showError(activity, error)
                return@launch
            }
            val adapter = activity.commentsAdapter
            // The row is found by comment id rather than by a stored position. getItemAs reads
            // every row as a CommentItem, and when no row matches, nothing is removed.
            val position = (0 until adapter.itemCount).firstOrNull {
                adapter.getItemAs<CommentItem>(position = it).commentId == commentId
            }
            if (position != null) adapter.removeItem(position)
        }
    }
}
