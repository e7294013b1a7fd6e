/*
 * Acts on the option chosen in a post's share menu. Both options first log a post_share event
 * tagged with the post id and share type. Option 0 copies a deep link for the post to the
 * clipboard and confirms with a toast. Option 1 hands the post to ShareHelper.
 */
package app.feed.postmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.analytics.Analytics
import app.feed.FeedItem
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.ToastUtils
import com.normezo.R

internal class ShareMenuHandler constructor(
    private val post: FeedItem,
    private val fragment: GroupRecentPostsFragment,
) : OptionDialogs.OnOptionSelectedListener {

    override fun onSelected(option: Int) {
        when (option) {
            0 -> {
                Analytics.Events.trackEventWithParams(
                        "post_share",
                        mapOf("post_id" to post.post.postId, "type" to "share_copy")
                )
                val context = fragment.requireActivity()
                // The backslash stops Kotlin from treating the dollar sign as a template, so the
                // link keeps it literally. The post id is appended to the end of the fixed prefix.
                val shareMessage = StringBuilder("https://share.example/SharePost?\$deeplink_path=app://app.example/post/")
                    .append(
                        post.post.postId
                    ).toString()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is stored as plain text under the label "clipboard".
                val clip = ClipData.newPlainText("clipboard", shareMessage)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(context, R.string.success_copied, R.color.color_royal_blue)
            }
            1 -> {
                Analytics.Events.trackEventWithParams(
                        "post_share",
                        mapOf("post_id" to post.post.postId, "type" to "share_facebook")
                )
                // Uses the fragment's activity as the context for sharing.
                ShareHelper.shareItem(fragment.requireActivity(), post)
            }
        }
    }
}
