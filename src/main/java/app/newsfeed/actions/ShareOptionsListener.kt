/*
 * Handles the choice made in a post's share dialog. Each of the four branches first logs a
 * post_share analytics event with the post id and a type tag. Option 0 then shares in the
 * background and reloads the row. Option 1 opens the share screen, option 2 copies a deep link to
 * the clipboard, and option 3 passes the post to ShareHelper.
 */
package app.newsfeed.actions

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.feed.FeedItem
import app.misc.AppState
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareOptionsListener (
    private val position: Int,
    private val post: FeedItem,
    private val fragment: NewsfeedFragment
) : OptionDialogs.OnOptionSelectedListener {

    /**
     * Indexes outside 0 to 3 are ignored, and no event is logged for them.
     */
    override fun onSelected(index: Int) {
        when (index) {
            0 -> {
                val postId = post.data.postId
                Analytics.Events.trackEventWithParams(
                    "post_share", mapOf(
                        Pair(
                            "post_id",
                            postId
                        ),
                        Pair("type", "share_now")
                    )
                )
                // The loading indicator appears before the coroutine starts and can be cancelled
                // by the user, but cancelling it does not stop the share.
                NetworkUtils.showLoading(
                    context = fragment.requireActivity(),
                    progressTextId = R.string.load_loading,
                    isCancelable = true,
                    isIndeterminate = false
                )
                // shareNow runs on the IO dispatcher. Only after it returns does the Main
                // coroutine reload the row and hide the indicator, so the refresh shows the shared
                // state.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        post.shareNow()
                    }
                    // TextItem.Reload asks the adapter to redraw this row after the share.
                    fragment.feedAdapter.updateItem(
                        position,
                        TextItem.Reload
                    )
                    NetworkUtils.hideLoading()
                }
            }
            1 -> {
                val postId = post.data.postId
                Analytics.Events.trackEventWithParams(
                    "post_share", mapOf(
                        Pair(
                            "post_id",
                            postId
                        ),
                        Pair("type", "share")
                    )
                )
                val activity = fragment.requireActivity()
                val intent = PostShareActivity.PostShareLauncher.createIntent(
                    postId = post.data.postId,
                    context = activity
                )
                fragment.startActivity(intent)
                // The row index is recorded after the share screen starts, as in the edit flow.
                AppState.selectedIndex = position
            }
            2 -> {
                val postId = post.data.postId
                Analytics.Events.trackEventWithParams(
                    "post_share", mapOf(
                        Pair(
                            "post_id",
                            postId
                        ),
                        Pair("type", "share_copy")
                    )
                )
                val activity = fragment.requireActivity()
                // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                // ClipboardManager holds.
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                // The link is a fixed prefix followed by the post id. The backslash keeps the
                // dollar sign literal instead of starting a Kotlin string template.
                val clip = ClipData.newPlainText(
                    "clipboard",
                    "https://share.example/SharePost?\$deeplink_path=appx://mobile.example/post/" + post.data.postId
                )
                clipboard.setPrimaryClip(clip)
                // A toast confirms the copy, using the success text in the royal blue colour.
                ToastUtils.showMessage(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            3 -> {
                val postId = post.data.postId
                Analytics.Events.trackEventWithParams(
                    "post_share", mapOf(
                        Pair(
                            "post_id",
                            postId
                        ),
                        Pair("type", "share_facebook")
                    )
                )
                // ShareHelper receives the whole FeedItem rather than only its id.
                ShareHelper.shareItem(
                    activity = fragment.requireActivity(),
                    item = post
                )
            }
        }
    }
}
