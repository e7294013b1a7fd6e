/*
 * Handles the choice made in a post's share dialog. Both options log a post_share analytics event
 * tagged with the post id and the share type. Index 0 then copies a deep link to the clipboard,
 * and index 1 passes the post to ShareHelper. Other indices do nothing.
 */
package app.feed.postmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.analytics.Analytics
import app.feed.FeedItem
import app.misc.ShareHelper
import app.report.OptionDialogs as OptionsDialog
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity

class ShareMenuListener(
    private val postItem: FeedItem,
    private val activity: GroupPinnedPostActivity
) : OptionsDialog.OnOptionSelectedListener {
    override fun onSelected(result: Int) {
        when (result) {
            0 -> //Copy link
            {
                Analytics.trackEventWithParams(
                    "post_share", mapOf(
                        "post_id" to postItem.post.postId,
                        "type" to "share_copy"
                    )
                )
                // The backslash keeps $deeplink_path as literal text instead of a string template,
                // so only the post id is interpolated.
                val deepLink =
                    "https://links.example/SharePost?\$deeplink_path=app://app.example/post/${postItem.post.postId}"
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("clipboard", deepLink)
                clipboard.setPrimaryClip(clip)
                // The toast confirms the copy after setPrimaryClip returns.
                ToastUtils.show(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            1 -> //Facebook
            {
                Analytics.trackEventWithParams(
                    "post_share", mapOf(
                        "post_id" to postItem.post.postId,
                        "type" to "share_facebook"
                    )
                )
                ShareHelper.shareItem(activity, postItem)
            }
        }
    }
}
