/*
 * Shares a post on the IO dispatcher, then continues on the caller's context. On success it
 * records analytics, updates the local post, broadcasts the post's counts and refreshes its row.
 * On failure it shows the error. A null result from sharePost means success, and the progress
 * indicator is dismissed on both paths.
 */
package app.newsfeed4

import android.content.Intent
import app.analytics.Analytics
import app.misc.AppState
import app.ui.util.NetworkUtils
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getCommentCount
import com.peldalix.normezo.entity.http.response.newsfeed.getLikeCount
import com.peldalix.normezo.entity.http.response.newsfeed.getShareCount
import com.peldalix.normezo.entity.http.response.newsfeed.share
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import kotlinx.coroutines.Dispatchers
import app.misc.CoroutineLauncher

class SharePostCoroutine(
        private val post: NewsFeedItemResponse,
        private val adapter: NewsFeedListAdapter,
        private val postId: Int,
        private val position:Int,
        private val group:GroupResponse?
) {

    suspend fun run() {
        // withContext switches back when the repository call ends, so the view and broadcast work
        // below runs on the caller's context, which must be one allowed to touch views.
        val error = kotlinx.coroutines.withContext(Dispatchers.IO) {
            adapter.feedRepo.sharePost(postId, group?.id, "")
        }
        if (error == null) {
            Analytics.trackEventWithParams("post_share",
                    mapOf("post_id" to post.id, "type" to "share_now", "user_id" to adapter.sessionManager.getUser(true)?.id))

            NetworkUtils.dismissProgress()
            AppState.pageSize = 0
            // This runs before the counts are read, so the broadcast and the refreshed row carry
            // the updated share count.
            post.share()

            // Broadcast
            val liked = post.isLiked
            val likeCount = post.getLikeCount()
            val shareCount = post.getShareCount()
            val commentCount = post.getCommentCount()
            val intent = Intent()
            intent.action = "update_post"
            // The extras carry the full like state and all three counts, not only the share count.
            intent.putExtra("broadcast_type", "like")
            intent.putExtra("id", postId)
            intent.putExtra("is_liked", liked)
            intent.putExtra("like_count", likeCount)
            intent.putExtra("share_count", shareCount)
            intent.putExtra("comment_count", commentCount)
            adapter.activity.sendBroadcast(intent)

            // Only the row at the position fixed at construction is redrawn.
            adapter.notifyItemChanged(position)
        } else {
            NetworkUtils.dismissProgress()
            ErrorMessenger.showError(adapter.activity, error)
        }
    }
}
