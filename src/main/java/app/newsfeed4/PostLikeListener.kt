/*
 * Reacts to a `LikeButton` toggle on one feed item and keeps the UI, local state and other screens
 * in step. It updates the like-count label and `likeState`, then either likes or unlikes the post
 * locally. After that it refreshes the row, tells the adapter's listener and starts the matching
 * network coroutine on the main dispatcher. Finally it re-binds the count views from the post's
 * reaction stats and broadcasts an "update_post" intent. The listener is created with a snapshot
 * of views, counts and the row position. If the row is rebound, `position` and the counts stay at
 * their construction values.
 */
package app.newsfeed4

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.like
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.unlike
import com.normezo.R
import com.normezo.appui.custom.ReactionCountView
import com.normezo.view.widget.LikeButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostLikeListener(
    val adapter: NewsFeedListAdapter,
    val likeCountView: TextView?,
    var likeState: Int,
    val postId: Int,
    val post: NewsFeedItemResponse,
    val position: Int,
    val commentCount: Int,
    val shareCount: Int,
    val likeButtonView: View?,
    val commentButtonView: View?,
    val likesTextView: TextView?,
    val sharesTextView: TextView?,
    val commentsTextView: TextView?,
    val reactionsTextView: TextView?,
    val reactionCountView: ReactionCountView?,
    val postType: String,
    val liked: Boolean
) : LikeButton.OnLikeChangeListener {

  override fun onLikeChanged(isLiked: Boolean, newCount: Long) {
    // The count and string are joined with nothing between them. For example, 1 uses the singular
    // like string, and 3 becomes "3" plus the plural likes string.
    val title = newCount.toString() +
        if (newCount == 1L)
          adapter.activity.getString(R.string.feed_postitem_button_like)
        else
          adapter.activity.getString(R.string.feed_postitem_text_likes)

    likeCountView?.text = title

    // `toInt()` truncates counts above `Int.MAX_VALUE`. The value stored here is the one broadcast
    // below.
    likeState = newCount.toInt()

    if (!isLiked) {
      // On unlike, the likers list is reloaded before the post's local state is changed.
      adapter.lifecycleOwner.launch(Dispatchers.Main) {
          LoadLikersCoroutine(adapter, postId).run()
      }
      adapter.apply {
        // `pinnedIds` tracks liked post ids: they are added on like and removed on unlike.
        pinnedIds.remove(post.id)

        post.unlike()
        adapter.notifyItemChanged(position)
        listener?.onPostUnliked(post, position)

        lifecycleOwner.launch(Dispatchers.Main) {
            // `this` here is the launched coroutine's scope, which is invoked as the coroutine's
            // argument.
            UnlikeFeedPostCoroutine(post, adapter)(this)
        }
      }
    } else {
      adapter.apply {
        pinnedIds.add(post.id)

        post.like()
        adapter.notifyItemChanged(position)
        listener?.onPostLiked(post, position)

        lifecycleOwner.launch(Dispatchers.Main) {
            LikeFeedPostCoroutine(this, adapter, post).run()
        }
      }
    }

    // This is read after `like()` or `unlike()` has run. If there are no reactions or no meta, the
    // count shown is 0.
    val reactions: PostStatsReactionResponse? = post.postStats.reactions
    val reactionsMeta = reactions?.meta

    adapter.bindCounts(
        reactionsMeta?.count ?: 0,
        commentCount,
        shareCount,
        likeButtonView,
        commentButtonView,
        likesTextView,
        sharesTextView,
        commentsTextView,
        reactionsTextView,
        reactionCountView,
        postType)

    // The broadcast carries the counts the listener holds, so other screens can update the same
    // post without reloading it.
    adapter.activity.run {
      this.sendBroadcast(Intent().apply {
        action = "update_post"
        putExtra("broadcast_type", "like")
        putExtra("id", postId)
        // This sends isLiked, so it matches the toggle just made.
        putExtra("is_liked", isLiked)
        putExtra("like_count", likeState)
        putExtra("share_count", shareCount)
        putExtra("comment_count", commentCount)
      })
    }
  }
}
