/*
 * Wraps the subscribe request for one post as a callable object. Invoking it with a scope runs
 * SubscribePostErrorCoroutine on Dispatchers.IO and then interprets the result: null means
 * success, and any non-null value is an error carrying a code and message. Success sends
 * "post_subscribe" with the post id and type. A failure is either logged through AppUtils or shown
 * through ErrorMessenger, depending on its code.
 */
package app.newsfeed4

import app.analytics.Analytics
import app.validation.errors.ErrorCode
import app.logging.AppUtils
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subscribes the current user to one feed post, then records analytics on success or reports the
 * failure.
 */
class SubscribeFeedPostCoroutine(
        private val response: NewsFeedItemResponse,
        private val adapter: NewsFeedListAdapter) {

    /**
     * The network call runs on Dispatchers.IO; the analytics and error handling after it run back
     * on the caller's dispatcher, because they touch the activity.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // get results from coroutine scope in the Dispatchers.IO(background) thread
        val result = withContext(Dispatchers.IO) { SubscribePostErrorCoroutine(response, adapter)() }
        // A null error means the subscribe succeeded, so only then is the "post_subscribe" event
        // sent.
        if (result == null) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["post_id"] = response.id
            // A post with no type is logged as "" so the String-to-Any map holds no nulls.
            paramsMap["post_type"] = response.type ?: ""
            Analytics.trackEventWithParams("post_subscribe", paramsMap)
        } else {
            // The error is only logged when its code is ERROR_SUBSCRIBE_POST; any other code is
            // shown to the user.
            val error = result
            // The code is matched against ErrorCode.SubscribePostError; that value is only logged,
            // and every other code reaches ErrorMessenger.
            when (error.code) {
                // log the error without showing it to the user
                ErrorCode.SubscribePostError -> {
                    // scope::class.java passes the runtime class of the caller's scope. The
                    // Throwable only wraps the message for logging and is never thrown.
                    AppUtils.logErrorFor(adapter.activity, scope::class.java, Throwable(error.message))
                }

                else -> ErrorMessenger.showError(adapter.activity, error)
            }
        }
    }

}
