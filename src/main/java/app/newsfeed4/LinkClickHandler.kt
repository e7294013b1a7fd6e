/*
 * Handles a link tap in a post by reporting the post and url to the adapter's listener, then
 * opening the url.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

internal class LinkClickHandler(
  private val adapter: PostAdapter,
  private val newsFeedItemResponse: NewsFeedItemResponse,
) : (Int, String, String) -> Boolean {
  override operator fun invoke(
    type: Int,
    url: String,
    message: String,
  ): Boolean {
    adapter.listener?.onMentionClicked(newsFeedItemResponse, url)

    CoroutineLauncher.openUrl(adapter.activity, url)
    // The type and message arguments go unused, and false is returned in every case.
    return false
  }
}
