/*
 * Handles the choice from a comment's option menu: option 0 asks the activity for its remove
 * dialog, option 1 copies the comment text to the clipboard and shows a confirmation toast, and
 * option 2 opens a report for the comment. Any other option value does nothing.
 */
package com.normezo.v5.screens.main.newsfeed.comment

import app.ui.util.ToastUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.normezo.R
import androidx.lifecycle.lifecycleScope
import app.model.enums.ActivityTargetType
import app.report.OptionDialogs
import app.report.ReportDialog

class CommentReportMenuListener
    (
    private val postId: Int,
    private val commentId: Int,
    private val activity: CommentActivity,
    private val text: String
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(option: Int) {
        when (option) {
            0 -> activity.showRemoveDialog(postId, commentId)
            1 -> {
                val clipboard: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("clipboard", text)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            2 -> {
                // The new ReportDialog is kept in activity.subscription, replacing any earlier
                // one, and is built from the activity's lifecycle scope, cache and repository.
                activity.subscription = ReportDialog(
                    activity,
                    activity.lifecycleScope,
                    activity.appCache,
                    activity.newsFeedRepository
                )
                // The report targets a comment and passes this listener's postId as the id, with
                // context lines read from the activity's own commentId and postId.
                activity.subscription?.report(
                    ActivityTargetType.COMMENT,
                    postId, "",
                    listOf(
                        "Belongs to comment : " + activity.commentId,
                        "Belongs to post: " + activity.postId
                    )
                )
            }
        }
    }
}
