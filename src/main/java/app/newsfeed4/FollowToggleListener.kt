/*
 * Treats a LikeButton toggle as following or unfollowing a post. Each change first sets
 * isFollowed, refreshes the row, and adds or removes the id in the news feed cache's followed set.
 * It then launches the subscribe or unsubscribe coroutine on the main dispatcher through the
 * adapter's lifecycle owner, so the UI changes before the request runs.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.view.widget.LikeButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FollowToggleListener(
  private val position: Int,
  private val response: NewsFeedItemResponse,
  private val adapter: PostAdapter,
) : LikeButton.OnLikeChangeListener {
  override fun onLikeChanged(
    isLiked: Boolean,
    time: Long,
  ) {


    if (isLiked) {
      response.isFollowed = true
      adapter.notifyItemChanged(position) // notify change
      adapter.imageLoader.getNewsFeedCache().followedPostIds.add(response.id)
      adapter.listener?.onPinClicked()
      adapter.lifecycleOwner.launch(Dispatchers.Main) { SubscribePostCoroutine(adapter, response).invokeSuspend(this) }
      adapter.listener?.onPinClicked()
    } else {
      response.isFollowed = false
      adapter.notifyItemChanged(position) // notify change
      adapter.imageLoader.getNewsFeedCache()?.followedPostIds?.remove(response.id)
      adapter.listener?.onHideClicked()
      adapter.lifecycleOwner.launch(Dispatchers.Main) { UnsubscribePostCoroutine(this, adapter, response).run() }
      adapter.listener?.onHideClicked()
    }
  }
}
