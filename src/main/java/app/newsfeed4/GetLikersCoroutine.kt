/*
 * Asks the adapter's `preferences` for the reaction of the post with `postId`.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import app.repository.NewsFeedRepository

class GetLikersCoroutine(
    val adapter: PostAdapter,
    val postId: Int
) {

  /**
   * Nothing is done with the value returned by `getPostReaction`.
   */
  suspend fun invokeSuspend() {
    adapter.preferences.getPostReaction(postId)
  }

}
