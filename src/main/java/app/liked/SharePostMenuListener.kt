/*
 * Handles the option picked from a post's share menu. Every branch first logs a "post_share"
 * analytics event with the post id and a type naming the choice. Index 0 shares the post
 * immediately behind a loading indicator and then reloads its row. Index 1 opens
 * PostShareActivity, and index 2 copies a deep link to the clipboard. Index 3 hands the post to
 * ShareHelper.
 */
package app.liked

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.feed.FeedItem
import app.misc.AppState
import app.misc.ShareHelper
import app.report.OptionDialogs
import app.ui.util.NetworkUtils as LoadingUtils
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharePostMenuListener(
	private val position: Int, private val feedItem: FeedItem, private val activity: LikedPostsActivity,
) : OptionDialogs.OnOptionSelectedListener {
	override fun onSelected(idx: Int) {
		when (idx) {
			0 -> {
				Analytics.Events.trackEventWithParams(
					"post_share", mapOf(
						"post_id" to feedItem.post.postId, "type" to "share_now"
					)
				)
				// The indicator is shown before the coroutine starts and hidden only after the row
				// reload.
				LoadingUtils.showLoading(activity, R.string.load_loading, true, false)
				activity.lifecycleScope.launch(Dispatchers.Main) {
					// shareNow runs on the IO dispatcher, and the coroutine resumes on Main so the
					// adapter is updated on the UI thread.
					withContext(Dispatchers.IO) { feedItem.shareNow() }
					activity.feedAdapter.updateItem(position, TextItem.Reload)
					LoadingUtils.hideLoading()
				}
			}
			1 -> {
				Analytics.Events.trackEventWithParams(
					"post_share", mapOf(
						"post_id" to feedItem.post.postId, "type" to "share"
					)
				)
				activity.startActivity(
					PostShareActivity.createIntent(feedItem.post.postId, activity)
				)
				// Records the shared row's position in app state after starting the share screen.
				AppState.selectedIndex = position
			}
			2 -> {
				Analytics.Events.trackEventWithParams(
					"post_share", mapOf(
						"post_id" to feedItem.post.postId, "type" to "share_copy"
					)
				)
				// The escaped \$ keeps "$deeplink_path" literal instead of a string template. The
				// post id is appended at the end, so id 42 gives a link ending in "/post/42".
				val s =
					"https://links.example/SharePost?\$deeplink_path=myapp://posts.example/post/" + feedItem.post.postId
				val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				val clip = ClipData.newPlainText("clipboard", s)
				clipboard.setPrimaryClip(clip)
				// Confirms the copy with a toast once the clip is set.
				ToastUtils.showToast(activity, R.string.success_copied, R.color.color_royal_blue)
			}
			3 -> {
				Analytics.Events.trackEventWithParams(
					"post_share", mapOf(
						"post_id" to feedItem.post.postId, "type" to "share_facebook"
					)
				)
				ShareHelper.shareItem(
					activity, feedItem
				)
			}
		}
	}
}
