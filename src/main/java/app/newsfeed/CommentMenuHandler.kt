/*
 * Responds to a choice from a comment's option menu, treating resId as a position: 0 asks to
 * confirm and then deletes, 1 copies the message text and 2 reports the comment. The text to copy
 * is cleaned once, when the handler is built, and is read only by the copy option. Everything else
 * it needs comes from the hosting PostActivity and its adapter.
 */
package app.newsfeed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.model.enums.ActivityTargetType
import app.newsfeed4.DeleteCommentDialogListener
import app.report.OptionDialogs
import app.report.ReportDialog
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.PostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentMenuHandler(private val comment: CommentResponse?, private val activity: PostActivity, position: Int) : OptionDialogs.OnOptionSelectedListener {

    // Strips leading and trailing spaces, collapses repeated spaces and repeated blank lines
    private val cleanedText: String = comment?.message?.let {
        // A null comment or a null message falls through to the elvis default, so cleanedText is
        // never null.
        it.replace("(?m)(^ *| +(?= |$))".toRegex(), "").replace("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+".toRegex(), "$1")
    } ?: ""

    override fun onSelected(resId: Int) {
        // Any resId other than 0, 1 or 2 does nothing.
        when (resId) {
            // Delete
            0 -> {
                val adapter = activity.mAdapter
                // A null comment sends id 0 to the delete listener.
                val commentId = comment?.id ?: 0
                // The dialog's confirming button deletes the comment (DeleteCommentDialogListener).
                val dialog = adapter.commentDialog?.create(
                    title = adapter.mContext.getString(R.string.app_name),
                    message = adapter.mContext.getString(R.string.comment_removedialog_text_body),
                    positiveText = adapter.mContext.getString(android.R.string.yes),
                    negativeText = adapter.mContext.getString(android.R.string.no),
                    listener = DeleteCommentDialogListener(adapter, commentId),
                    cancelable = true
                )
                // If the adapter has no commentDialog, create is skipped and no dialog appears.
                dialog?.show()
            }
            // Copy
            1 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the text cleaned at construction, so the clipboard never gets the raw
                // message.
                val clip = ClipData.newPlainText("clipboard", cleanedText)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            // Report
            2 -> {
                // The new dialog is kept on activity.pendingRequest, and report is then called
                // through that same reference.
                activity.pendingRequest = ReportDialog(activity, activity.lifecycleScope, activity.appCacheRepository, activity.newsFeedRepository)
                val entityId = comment?.id ?: 0
                val sb = StringBuilder()
                sb.append("Belongs to post = ")
                sb.append(activity.newsFeedItem?.id)
                // The third argument is empty, and the only extra detail is one string such as
                // "Belongs to post = 42" for parent post 42.
                activity.pendingRequest?.report(ActivityTargetType.COMMENT, entityId, "", listOf(sb.toString()))
            }
        }
    }
}
