/*
 * Responds to a toggle on the like button by following or unfollowing the post, rebinding its
 * count views and broadcasting the new subscription state.
 */
package app.newsfeed4

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.appui.custom.ReactionCountView
import com.normezo.view.widget.LikeButton

/**
 * shareCount and commentCount are fixed at construction, so each toggle rebinds and broadcasts
 * those values rather than fresh ones.
 */
class LikeStateListener(
    private val adapter: NewsFeedListAdapter,
    private val post: NewsFeedItemResponse,
    private val position: Int,
    private val commentCount: Int,
    private val shareCount: Int,
    countLabel: TextView?,
    private val likesRow: View?,
    private val commentsRow: View?,
    private val likesLabel: TextView?,
    private val sharesLabel: TextView?,
    private val commentsLabel: TextView?,
    private val reactionsLabel: TextView?,
    private val reactionCountView: ReactionCountView?,
    private val postType: String,
    private val postId: Int
) : LikeButton.OnLikeChangeListener {

    public override fun onLikeChanged(isSubscribed: Boolean, time: Long) {
        // true follows and false unfollows the post at the given position through
        // NewsFeedListAdapter's helpers.
        when (isSubscribed) {
            true -> {
                NewsFeedListAdapter.followItem(position, post, adapter)
            }
            false -> {
                NewsFeedListAdapter.unfollowItem(position, post, adapter)
            }
        }

        // The reaction count is read after the follow call and is 0 if reactions or its meta is
        // missing.
        val count = post.postStats.reactions?.meta?.count ?: 0

        adapter.bindCounts(
            count,
            commentCount,
            shareCount,
            likesRow,
            commentsRow,
            likesLabel,
            sharesLabel,
            commentsLabel,
            reactionsLabel,
            reactionCountView,
            postType
        )

        val context = adapter.activity
        val id = postId
        val shares = shareCount
        val comments = commentCount
        // Screens listening for update_post get a subscribe event with the post id, the new state
        // and the two stored counts; time is not sent.
        val intent = Intent().apply {
            action = "update_post"
            putExtra("broadcast_type", "subscribe")
            putExtra("id", id)
            putExtra("is_subscribed", isSubscribed)
            putExtra("share_count", shares)
            putExtra("comment_count", comments)
        }
        context.sendBroadcast(intent)
    }
}
