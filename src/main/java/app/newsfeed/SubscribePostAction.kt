/*
 * Subscribes the user to a post and reports the outcome. A null result from the repository means
 * success and is tracked in analytics; an error is either logged quietly or shown to the user.
 */
package app.newsfeed

import app.analytics.Analytics
import app.logging.AppUtils
import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.v5.screens.main.newsfeed.PostActivity
import kotlinx.coroutines.CoroutineScope

class SubscribePostAction(private val activity: PostActivity, private val response: NewsFeedItemResponse) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Called directly, with no dispatcher switch, so it runs in the caller's coroutine
        // context.
        val result = activity.newsFeedRepository.subscribePost(response.id)

        if (result == null) {
            // Analytics
            val eventParams = hashMapOf<String, Any?>("post_id" to response.id, "post_type" to response.type)
            Analytics.Events.trackEventWithParams("post_subscribe", eventParams)
        } else {
            when (result.code) {
                // Subscribing to one's own post is only logged, with the scope's runtime class as
                // the source; every other error code is shown to the user.
                ErrorCode.CANNOT_SUBSCRIBE_OWN_POST -> AppUtils.logErrorFor(activity, scope::class.java, Throwable(result.message))
                else -> ErrorMessenger.showError(activity, result)
            }
        }
    }
}
