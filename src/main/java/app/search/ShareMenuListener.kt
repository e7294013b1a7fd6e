/*
 * Handles the choice made in a post's share menu, keyed by index 0 to 3, and logs a post_share
 * analytics event with the post id and a type for each choice. Index 0 refreshes the post behind a
 * loading dialog and reloads its row. Index 1 opens the share screen, 2 copies a deep link to the
 * clipboard, and 3 hands the item to ShareHelper. Other indices do nothing.
 */
package app.search

import android.content.ClipData
import android.content.ClipboardManager
import app.analytics.Analytics
import androidx.lifecycle.lifecycleScope
import app.feed.FeedItem
import app.misc.AppState
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.search.SearchResultsActivity
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShareMenuListener(
    private val position: Int,
    private val item: FeedItem,
    private val activity: SearchResultsActivity
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(which: Int) {
        when (which) {
            0 -> {
                //Share Now
                Analytics.trackEventWithParams("post_share", mapOf("post_id" to item.post.postId, "type" to "share_now"))
                NetworkUtils.showLoadingDialog(activity, R.string.load_loading, true, false)
                // The refresh runs on the IO dispatcher; back on the main thread the row at
                // position is reloaded and the loading dialog hidden, in that order.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    //Refresh Post
                    withContext(Dispatchers.IO) {
                        item.refresh()
                    }
                    activity.resultsAdapter.updateItem(position, TextItem.Reload)
                    NetworkUtils.hideLoadingDialog()
                }
            }

            1 -> {
                //Share
                Analytics.trackEventWithParams("post_share", mapOf("post_id" to item.post.postId, "type" to "share"))
                activity.startActivity(PostShareActivity.PostShareLauncher.createIntent(item.post.postId, activity))
                // Records this row's position in AppState.selectedIndex, as the editor path in
                // PostActionListener also does.
                AppState.selectedIndex = position
            }
            2 -> {
                //Copy Link
                Analytics.trackEventWithParams("post_share", mapOf("post_id" to item.post.postId, "type" to "share_copy"))
                // The link is the fixed prefix followed by the post id, so id 42 gives a link
                // ending in /post/42.
                val message = "https://links.example/SharePost?\$deeplink_path=app://app.example/post/" + item.post.postId
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText("clipboard", message)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showColoredToast(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            3 -> {
                //Facebook
                Analytics.trackEventWithParams("post_share", mapOf("post_id" to item.post.postId, "type" to "share_facebook"))
                ShareHelper.shareItem(activity, item)
            }
        }
    }
}
