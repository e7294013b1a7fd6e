/*
 * Carries out the share option picked for a post on a profile screen. Index 0 shares at once
 * through FeedItem.shareNow and then reloads the row at position, and 1 opens PostShareActivity.
 * Index 2 copies a link to the clipboard, 3 hands the post to ShareHelper, and any other index
 * does nothing. The type tag in each analytics event names the branch taken, so the events tell
 * the four options apart.
 */
package app.profile.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.feed.FeedItem
import app.misc.AppState
import app.ui.util.NetworkUtils
import app.misc.ShareHelper
import app.ui.util.ToastUtils
import app.report.OptionDialogs
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the share option chosen for a post on a viewed profile. Every branch first logs a
 * "post_share" event with the post id and a type tag.
 */
class UserProfileShareOptionsListener(
        private val position: Int,
        private val post: FeedItem,
        private val activity: ViewProfileActivity
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(selection: Int) {
        when (selection) {
            0 -> {
                    Analytics.Events.trackEventWithParams("post_share", mapOf(
                            "post_id" to post.post.postId,
                            "type" to "share_now"
                    ))

                    // The progress indicator stays up until the share call returns and the item is
                    // reloaded.
                    NetworkUtils.showProgress(activity, R.string.load_loading, true, false)

                    // The coroutine belongs to the activity's lifecycleScope, so it is cancelled
                    // when the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        // The share call runs on IO. The list update and hiding the progress
                        // happen back on Main.
                        withContext(Dispatchers.IO) {
                            post.shareNow()
                        }
                        // Runs on Main only after the IO block has returned, so the row is
                        // reloaded after the share has been made.
                        activity.profileAdapter.updateItem(position, TextItem.Reload)
                        NetworkUtils.hideProgress()
                    }
                }
            1 -> {
                    Analytics.Events.trackEventWithParams("post_share", mapOf(
                            "post_id" to post.post.postId,
                            "type" to "share"
                    ))

                    // Selection 1 opens the share screen. The position is kept so this item can be
                    // found afterwards.
                    activity.startActivity(PostShareActivity.newIntent(post.post.postId, activity))

                    // Unlike selection 0, this branch does not reload the row itself. The stored
                    // index is what lets the row be located after the share screen.
                    AppState.selectedIndex = position
                }
            2 -> {
                    Analytics.Events.trackEventWithParams("post_share", mapOf(
                            "post_id" to post.post.postId,
                            "type" to "share_copy"
                    ))

                    // The post id is appended to this prefix to form the copied link. For example,
                    // id 42 gives the prefix followed by "42".
                    val text = "https://links.example/SharePost?\$deeplink_path=example://app.example/post/"
                    // This shadows the post property. From here on, "post" is the id string.
                    val post = "${post.post.postId}"
                    // The backslash before the dollar sign in the prefix stops Kotlin from
                    // treating deeplink_path as a string template, so the copied link contains a
                    // literal dollar sign.
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "clipboard" is the ClipData label, not part of the copied text, which is the
                    // prefix directly followed by the id.
                    val clip = ClipData.newPlainText("clipboard", "$text$post")
                    clipboard.setPrimaryClip(clip)
                    // The success toast follows setPrimaryClip directly, with no result checked.
                    ToastUtils.showColoredToast(activity, R.string.success_copied, R.color.color_royal_blue)
                }
            3 -> {
                    Analytics.Events.trackEventWithParams("post_share", mapOf(
                            "post_id" to post.post.postId,
                            "type" to "share_facebook"
                    ))

                    // Selection 3 passes the whole post to the share helper.
                    ShareHelper.shareItem(activity, post)
                }
        }
    }
}
