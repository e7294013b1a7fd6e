/*
 * Unsubscribes from a post through adapter.preferences and records an analytics event on success.
 * On failure it logs or shows the error, depending on the error's code. The scope is used only for
 * its class in the log call.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import app.analytics.Analytics
import app.logging.AppUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class UnsubscribePostCoroutine(private val scope: CoroutineScope, private val adapter: PostAdapter, private val post: NewsFeedItemResponse) {

    /**
     * Using CoroutineScope for logging
     * */
    suspend fun run() {
        val result = adapter.preferences.unSubscribePost(post.id)
        if (result == null) { // no error
            val params = HashMap<String, Any?>()
            params["post_id"] = post.id
            params["post_type"] = post.type

            Analytics.trackEventWithParams("post_unsubscribe", params)
        } else {
            val resultCode = result.code
            // ErrorCode.values()[47] depends on the enum's declaration order, so reordering
            // ErrorCode changes which code is only logged.
            when (resultCode) {
                // this error code is only logged, not shown
                ErrorCode.values()[47] -> {
                    // A new Throwable wraps the message, so the logged stack trace starts here.
                    AppUtils.logErrorFor(adapter.activity, scope.javaClass, Throwable(result.message))
                }
                else -> ErrorMessenger.showError(adapter.activity, result)
            }
        }
    }
}
