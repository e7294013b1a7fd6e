/*
 * Handles a link tap by recording a "post_open_link" event with the post id, URL and post type,
 * then opening the URL in the adapter's activity. It always returns false.
 */
package app.newsfeed4

import app.analytics.Analytics
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

class OpenLinkHandler(
    val post: NewsFeedItemResponse,
    val adapter: NewsFeedListAdapter
) : (Int, String, String) -> Boolean {

  override fun invoke(index: Int, url: String, text: String): Boolean {
    Analytics.Events.trackEventWithParams(
        "post_open_link",
        mapOf(
            "post_id" to post.id,
            "url" to url,
            "post_type" to post.type
        ))

    CoroutineLauncher.openUrl(adapter.activity, url)

    return false
  }
}
