/*
 * Acts on the option picked from a post's share menu, an integer from 0 to 3. Option 0 reshares
 * the post through SharePostAction behind a loading indicator, and 1 opens PostShareActivity.
 * Option 2 copies a deep link to the clipboard, and 3 passes the post to ShareHelper. Options 2
 * and 3 first record a post_share event with the post id, share type and user id. Other options do
 * nothing.
 */
package app.newsfeed

import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.view.activity.PostShareActivity
import app.analytics.Analytics
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import kotlinx.coroutines.Dispatchers

class PostShareListener(
    private val activity: PostActivity,
    private val response: NewsFeedItemResponse?,
    private val position: Int
) : OptionDialogs.OnOptionSelectedListener {

    override fun onSelected(option: Int) {
        when (option) {
            0 -> {
                // Throws if response is null, and smart-casts it to non-null for the rest of this
                // branch.
                response!!
                NetworkUtils.showLoading(activity, R.string.load_loading, true, false)
                val group = response.group
                // A shared item is reshared by its inner post's id, or 0 if that is missing; any
                // other item uses its own id.
                val postId = if (response.type == "shared") {
                    response.shared?.id ?: 0
                } else {
                    response.id
                }
                activity.lifecycleScope.launch(Dispatchers.Main) { SharePostAction(response, activity, postId, position, group)() }
            }
            1 -> {
                AppState.newsFeedItem = response
                val postId: Int = response?.id ?: 0
                activity.startActivity(
                    PostShareActivity.PostShareLauncher.createIntent(postId, activity))
                // This is assigned after startActivity returns; the new screen is created later on
                // the main thread, so the index is set by then.
                AppState.selectedIndex = position
            }
            2 -> {
                Analytics.trackEventWithParams(
                    "post_share",
                    mapOf(
                        Pair("post_id", response?.id),
                        Pair("type", "share_copy"),
                        Pair("user_id", activity.appCacheRepository.getUser(true)?.id)))
                // The link embeds the post id in its deeplink path; with a null response it
                // contains the text null.
                val name = "https://links.example/SharePost?\$deeplink_path=app://share.example/post/${response?.id}"
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("clipboard", name)
                clipboard.setPrimaryClip(clip)
                ToastUtils.show(activity, R.string.success_copied, R.color.color_royal_blue)
            }
            3 -> {
                Analytics.trackEventWithParams(
                    "post_share",
                    mapOf(
                        Pair("post_id", response?.id),
                        Pair("type", "share_facebook"),
                        Pair("user_id", activity.appCacheRepository.getUser(true)?.id)))
                // Throws on a null response, after the analytics event has already been sent.
                ShareHelper.shareNewsFeedItem(activity, response!!, response.user)
            }
        }
    }
}
