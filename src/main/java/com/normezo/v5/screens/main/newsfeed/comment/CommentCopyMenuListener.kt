/*
 * Handles the choice made in a comment's option dialog: option 0 copies the comment text to the
 * clipboard as plain text and shows a confirmation toast, option 1 asks the activity to show its
 * remove dialog for this post and comment, and any other value does nothing.
 */
package com.normezo.v5.screens.main.newsfeed.comment

import app.ui.util.ToastUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.normezo.R
import app.report.OptionDialogs

class CommentCopyMenuListener(
    private val postId: Int,
    private val commentId: Int,
    private val activity: CommentActivity,
    private val text: String
) :
    OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(option: Int) {
        when (option) {
            0 -> {
                val clipboard: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("clipboard", text)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            1 -> activity.showRemoveDialog(postId, commentId)
        }
    }

}
