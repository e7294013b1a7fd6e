/*
 * Handles the choice made in a post's share dialog on the profile page. Before acting, each option
 * logs a post_share analytics event with the post id and an option-specific type. Index 0 shares
 * at once through ShareCoroutine under a loading indicator, 1 opens the share screen, 2 copies a
 * link to the clipboard and 3 passes the post to ShareHelper. Other indexes do nothing.
 */
package app.profile.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.view.activity.PostShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareOptionsListener(
    private val position: Int,
    private val post: FeedItem,
    private val activity: ViewPageProfileActivity
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(index: Int) {
        when (index) {
            0 -> {
                Analytics.trackEvent("post_share",
                    mapOf(
                        "post_id" to post.post.postId,
                        "type" to "share_now"
                    )
                )
                // The loading indicator is shown before the coroutine starts. ShareCoroutine hides
                // it once the share request and the row reload finish.
                NetworkUtils.showLoading(activity, R.string.load_loading, true, false)
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ShareCoroutine(
                        position,
                        post,
                        activity
                    ).execute()
                }
            }
            1 -> {
                Analytics.trackEvent("post_share",
                    mapOf(
                        "post_id" to post.post.postId,
                        "type" to "share"
                    )
                )
                activity.startActivity(
                    PostShareActivity.createIntent(
                        post.post.postId, activity
                    )
                )
                // Records the row position in shared app state when leaving for the share screen.
                AppState.selectedIndex = position
            }
            2 -> {
                Analytics.trackEvent("post_share",
                    mapOf(
                        "post_id" to post.post.postId,
                        "type" to "share_copy"
                    )
                )
                // The escaped dollar sign keeps the deeplink_path query name literal instead of
                // starting a string template. Only the post id is inserted.
                val uri = "https://share.example/SharePost?\$deeplink_path=app://app.example/post/${post.post.postId}"

                // The clipboard label is a fixed string, the copied text is the link built above,
                // and a toast confirms the copy.
                val clipboard: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("clipboard", uri)
                clipboard.setPrimaryClip(clip)

                ToastUtils.showToast(
                    activity,
                    R.string.success_copied,
                    R.color.color_royal_blue
                )
            }
            3 -> {
                Analytics.trackEvent("post_share",
                    mapOf(
                        "post_id" to post.post.postId,
                        "type" to "share_facebook"
                    )
                )
                ShareHelper.shareItem(activity, post)
            }
        }
    }

    class ShareCoroutine(
        private val position: Int,
        private val post: FeedItem,
        private val activity: ViewPageProfileActivity
    ) {
        suspend fun execute() {
            // The share request runs on the IO dispatcher and then resumes in the caller's context
            // before the adapter is touched. This means the row reload and hiding the loading
            // indicator both happen after the request completes.
            withContext(Dispatchers.IO) {
                ShareNowCoroutine(post).execute()
            }
            activity.profileAdapter.updateItem(position, TextItem.Reload)
            NetworkUtils.hideLoading()
        }

        class ShareNowCoroutine(
            private val post: FeedItem
        ) {
            suspend fun execute() {
                post.shareNow()
            }
        }
    }
}
