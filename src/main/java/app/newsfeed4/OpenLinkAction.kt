/*
 * Handles a link tap in a post's text: records the tap with the post id, url and type, then opens
 * the url through CoroutineLauncher.
 */
package app.newsfeed4

import app.analytics.Analytics
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * Logs the link click and opens the URL.
 */
class OpenLinkAction(
    private val response: NewsFeedItemResponse,
    private val adapter: NewsFeedListAdapter
) : (Int, String, String) -> Boolean {
    public override fun invoke(index: Int, url: String, text: String): Boolean {
        Analytics.Events.trackEventWithParams(
            "post_open_link",
            mapOf(
                "post_id" to response.id,
                "url" to url,
                "post_type" to response.type
            )
        )
        CoroutineLauncher.openUrl(adapter.activity, url)
        // False is returned after every tap; index and text are not used.
        return false
    }
}
