/*
 * Handles the post share menu by option index. Option 0 reposts the post through
 * SharePostCoroutine behind a loading dialog, 1 opens PostShareActivity, 2 copies a deep link to
 * the clipboard and 3 shares through ShareHelper. Options 2 and 3 log a post_share event with the
 * current user's id, and indices outside 0 to 3 are ignored.
 */
package app.newsfeed4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.analytics.Analytics
import app.misc.AppState
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareMenuListener(
    private val position: Int,
    private val response: NewsFeedItemResponse?,
    private val adapter: NewsFeedListAdapter
) : OptionDialogs.OnOptionSelectedListener {

    public override fun onSelected(i: Int) {
        when (i) {
            0 -> {
                // Options 0 and 3 require a non-null response; the !! throws otherwise.
                val response = response!!
                // The loading dialog cannot be cancelled, and it opens before the coroutine
                // starts.
                NetworkUtils.showLoading(
                    context = adapter.activity,
                    progressTextId = R.string.load_loading,
                    isIndeterminate = true,
                    isCancelable = false
                )

                val group = adapter.sessionManager.getGroup()
                // A shared post reposts its original: type shared with shared.id 42 targets 42, or
                // 0 if shared is null; other types target their own id.
                val repost = response.type == "shared"
                val targetId = when (repost) {
                    true -> response.shared?.id ?: 0
                    false -> response.id
                }

                // The repost runs on the main dispatcher in the adapter's lifecycle scope.
                adapter.lifecycleOwner.launch(Dispatchers.Main) {
                    SharePostCoroutine(response, adapter, targetId, position, group).run()
                }
            }

            1 -> {
                // The item goes into AppState before the activity starts; the intent carries its
                // id, or 0 for a null response.
                AppState.newsFeedItem = response
                adapter.activity.startActivity(PostShareActivity.PostShareLauncher.createIntent(
                    response?.id ?: 0, adapter.activity
                ))
                AppState.selectedIndex = position
            }

            2 -> {
                Analytics.Events.trackEventWithParams(
                    "post_share", mapOf(
                        "post_id" to response?.id,
                        "type" to "share_copy",
                        "user_id" to adapter.sessionManager.getUser(true)?.id
                    )
                )

                val activity = adapter.activity
                // With a null response, the id concatenates as the text null.
                val url =
                    "https://share.example/SharePost?\$deeplink_path=myapp://app.example/post/" + response?.id
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("clipboard", url)
                clipboard.primaryClip = clip
                ToastUtils.show(activity, R.string.success_copied, R.color.color_royal_blue)
            }

            3 -> {
                Analytics.Events.trackEventWithParams(
                    "post_share", mapOf(
                        "post_id" to response?.id,
                        "type" to "share_facebook",
                        "user_id" to adapter.sessionManager.getUser(true)?.id
                    )
                )

                ShareHelper.shareNewsFeedItem(
                    adapter.activity,
                    response!!,
                    response.user
                )
            }

            else -> Unit
        }
    }
}
