/*
 * Turns a LikeButton toggle into a like or unlike of a post. The response is changed locally and
 * row itemIndex is refreshed before the matching request coroutine starts on Dispatchers.IO, and a
 * listener callback follows.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.like
import com.peldalix.normezo.entity.http.response.newsfeed.unlike
import com.normezo.view.widget.LikeButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LikeToggleListener(
  private val adapter: PostAdapter,
  private val position: Int,
  private val response: NewsFeedItemResponse,
  private val itemIndex: Int,
) : LikeButton.OnLikeChangeListener {
  override fun onLikeChanged(
    isLiked: Boolean,
    time: Long,
  ) {
    if (!isLiked) {
      // Unliking also starts GetLikersCoroutine for position, which is kept separate from the
      // itemIndex used for the row refresh.
      adapter.lifecycleOwner.launch(Dispatchers.IO) { GetLikersCoroutine(adapter, position).invokeSuspend() }
      this.response.unlike()
      adapter.notifyItemChanged(itemIndex)
      adapter.lifecycleOwner.launch(Dispatchers.IO) { UnlikePostCoroutine(adapter, response).invokeSuspend(this) }
      adapter.listener?.onDeleteClicked()
    } else {
      this.response.like()
      adapter.notifyItemChanged(itemIndex)
      adapter.lifecycleOwner.launch(Dispatchers.IO) { LikePostCoroutine(adapter, response).invokeSuspend(this) }
      adapter.listener?.onFooterClicked()
    }
  }
}
