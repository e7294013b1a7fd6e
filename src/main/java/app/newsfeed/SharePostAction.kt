/*
 * Shares a post through the repository. On success it records an analytics event, bumps the local
 * share count, and tells the rest of the app and the list row about the new counts. The network
 * call runs on the IO dispatcher, and the rest resumes on the caller's dispatcher, which must
 * allow UI work because it touches the adapter. On failure it hides the progress indicator and
 * shows the returned error.
 */
package app.newsfeed

import android.content.Intent
import app.analytics.Analytics
import app.misc.AppState
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getCommentCount
import com.peldalix.normezo.entity.http.response.newsfeed.getLikeCount
import com.peldalix.normezo.entity.http.response.newsfeed.getShareCount
import com.peldalix.normezo.entity.http.response.newsfeed.share
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.v5.screens.main.newsfeed.PostActivity
import app.ui.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharePostAction(
    private val response: NewsFeedItemResponse,
    private val activity: PostActivity,
    private val postId: Int,
    private val position: Int,
    private val group: NewsFeedItemResponse.Group?
) {

    suspend operator fun invoke() {

        // A null result means the share request succeeded
        val result = withContext(Dispatchers.IO) {
            // Passes the group id when a group is given and null otherwise, with an empty string
            // as the third argument.
            activity.newsFeedRepository.sharePost(postId, group?.id, "")
        }

        if (result == null) {
            // Analytics
            val user: User? = activity.appCacheRepository.getUser(true)
            val eventParams = hashMapOf<String, Any?>(

                Pair("post_id", response.id),
                Pair("type", "share_now"),
                Pair("user_id", user?.id)
            )

            Analytics.Events.trackEventWithParams("post_share", eventParams)

            // Update the share count
            NetworkUtils.hideProgress()
            AppState.pageSize = 0
            // The counts are read after share(), so the broadcast carries the incremented share
            // count.
            response.share()

            val isLiked = response.isLiked
            val likeCount = response.getLikeCount()
            val shareCount = response.getShareCount()
            val commentCount = response.getCommentCount()

            // Receivers that filter on the update_post action get the post id plus the current
            // like state and all three counts.
            val intent = Intent().apply {
                action = "update_post"
                putExtra("broadcast_type", "like")
                putExtra("id", postId)
                putExtra("is_liked", isLiked)
                putExtra("like_count", likeCount)
                putExtra("share_count", shareCount)
                putExtra("comment_count", commentCount)
            }

            activity.apply {
                sendBroadcast(intent)
                // Only the row at position is rebound, so position must still point at this post
                // in the adapter.
                mAdapter.notifyItemChanged(position)
            }
        } else {
            // Show error
            NetworkUtils.hideProgress()
            ErrorMessenger.showError(activity, result)
        }
    }
}
