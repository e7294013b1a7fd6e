/*
 * Acts on the option picked in a share dialog for one feed post: 0 shares it right away, 1 opens
 * the share screen, 2 copies a link, and 3 hands the item to the share helper. Each branch first
 * logs a post_share analytics event with the post id and a type tag. The share-now path runs the
 * share call on IO inside the host's lifecycle scope. Back on Main, it refreshes the item at the
 * stored position and closes the progress indicator.
 */
package app.feed.postmenu

import app.feed.postmenu.NewsFeedPresenter as FeedSearchView
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.analytics.Analytics
import app.feed.FeedItem
import app.misc.AppState
import app.misc.ShareHelper
import app.report.OptionDialogs as ShareDialog
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareMenuCallback(
    val position: Int,
    val feedViewModel: FeedItem,
    val host: FeedSearchView
) : ShareDialog.OnOptionSelectedListener {
    /**
     * Option values outside 0 to 3 match no branch, so nothing is logged or done.
     */
    override fun onSelected(option: Int) {
        val postId: Int?
        when (option) {
            0 -> {
                postId = feedViewModel.post.postId
                Analytics.Events.trackEventWithParams(
                    "post_share",
                    mapOf(Pair("post_id", postId), Pair("type", "share_now"))
                )

                // show progress
                NetworkUtils.showProgress(host.activity, R.string.load_loading, true, false)
                // lifecycleScope must be non-null here or the !! throws; launching on Main lets
                // the later adapter update and progress hiding touch views safely.
                host.lifecycleScope!!.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        feedViewModel.shareNow()
                    }

                    // Runs only after shareNow returns, so the row is refreshed once the share has
                    // finished.
                    host.feedAdapter.updateItem(position, TextItem.Reload)

                    // hide progress
                    NetworkUtils.hideProgress()
                }
            }
            1 -> {
                postId = feedViewModel.post.postId
                Analytics.Events.trackEventWithParams(
                    "post_share",
                    mapOf(Pair("post_id", postId), Pair("type", "share"))
                )
                // The share screen receives only the post id, while AppState.selectedIndex records
                // which feed row it came from.
                host.activity.startActivity(
                    PostShareActivity.PostShareLauncher.createIntent(
                        postId,
                        host.activity
                    )
                )

                // set selected post info
                AppState.selectedIndex = position
            }
            2 -> {
                postId = feedViewModel.post.postId
                Analytics.Events.trackEventWithParams(
                    "post_share",
                    mapOf(Pair("post_id", postId), Pair("type", "share_copy"))
                )
                val activity: Activity = host.activity

                // The dollar sign is escaped so the literal text $deeplink_path goes into the
                // query instead of a Kotlin template, and the post id is appended, so post 42
                // gives a URL ending in post/42.
                val urlToShare =
                    "https://links.example/SharePost?\$deeplink_path=myapp://app.example/post/" + postId
                val clipboard = activity
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "clipboard" is only the clip's label; the URL is the plain-text content that
                // gets pasted.
                val clip = ClipData.newPlainText("clipboard", urlToShare)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(
                    activity,
                    R.string.success_copied,
                    R.color.color_royal_blue
                )
            }
            3 -> {
                postId = feedViewModel.post.postId
                Analytics.Events.trackEventWithParams(
                    "post_share",
                    mapOf(Pair("post_id", postId), Pair("type", "share_facebook"))
                )

                // Passes the whole feed item rather than just the id, leaving the share content to
                // ShareHelper.
                ShareHelper.shareItem(host.activity, feedViewModel)
            }
        }
    }
}
