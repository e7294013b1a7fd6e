/*
 * Handles the choice picked from a feed post's share menu. Every option first logs a "post_share"
 * analytics event with the post id and a type naming the option: share_now, share, share_copy or
 * share_facebook. Option 0 then shares the post directly, 1 opens PostShareActivity, 2 copies a
 * link to the clipboard and 3 hands the post to ShareHelper. Any other index does nothing.
 */
package app.newsfeed.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import app.analytics.Analytics
import androidx.lifecycle.lifecycleScope
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed.FeedItem

class ShareMenuListener(
    private val position: Int,
    private val post: FeedItem,
    private val fragment: HomeFragmentV2
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(index: Int) {
        when (index) {
            0 -> {
                // The spread operator passes the pair array as the varargs of mapOf, giving a
                // two-entry map.
                val analyticsMap = mapOf(*
                    arrayOf("post_id" to post.post.postId, "type" to "share_now")
                )
                Analytics.Events.trackEventWithParams("post_share", analyticsMap)

                val context = fragment.requireActivity()
                // The loading view is shown before the coroutine starts, so it covers the whole
                // share.
                NetworkUtils.showLoading(context, R.string.load_loading, true, false)

                // The launch stays on Main while shareNow runs on the IO dispatcher. Resetting the
                // feed items, hiding the loading view and showing the toast therefore happen on
                // the main thread, after the share finishes.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) { post.shareNow() }
                    fragment.resetFeedSectionItems(fragment.adapter, post.post.postId)
                    NetworkUtils.hideLoading()
                    // The activity is looked up again here because this line runs only after the
                    // coroutine resumes from the IO call.
                    ToastUtils.show(fragment.requireActivity(), fragment.getString(R.string.text_successful_shared_post), Toast.LENGTH_LONG)
                }
            }
            1 -> {
                val analyticsMap = mapOf(*
                    arrayOf("post_id" to post.post.postId, "type" to "share")
                )
                Analytics.Events.trackEventWithParams("post_share", analyticsMap)

                val shareIntent = PostShareActivity.PostShareLauncher.createIntent(
                    post.post.postId,
                    fragment.requireActivity()
                )
                fragment.startActivity(shareIntent)
                AppState.isDebug
                // As in the post menu, the row position is stored in AppState after the share
                // screen is started.
                AppState.selectedIndex = position
            }
            2 -> {
                val analyticsMap = mapOf(*
                    arrayOf("post_id" to post.post.postId, "type" to "share_copy")
                )
                Analytics.Events.trackEventWithParams("post_share", analyticsMap)

                val context = fragment.requireActivity()
                val postId = post.post.postId
                // The link is a fixed prefix with the post id appended. The escaped dollar sign
                // stays a literal character instead of starting a Kotlin string template.
                val shareLink = buildString {
                    append("https://links.example/SharePost?\$deeplink_path=appscheme://app.example/post/")
                    append(postId)
                }
                val clipboard: ClipboardManager =
                    context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", shareLink))
                // The confirmation toast uses the same activity as the clipboard lookup, with a
                // string resource and a color resource.
                ToastUtils.show(context, R.string.success_copied, R.color.color_royal_blue)
            }
            3 -> {
                val analyticsMap = mapOf(*
                    arrayOf("post_id" to post.post.postId, "type" to "share_facebook")
                )
                Analytics.Events.trackEventWithParams("post_share", analyticsMap)

                // This option logs its own event type and then leaves the actual sharing of the
                // whole FeedItem to ShareHelper.
                ShareHelper.shareItem(fragment.requireActivity(), post)
            }
        }
    }
}
