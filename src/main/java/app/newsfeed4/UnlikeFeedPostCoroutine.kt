/*
 * Wraps the unlike request for one post as a callable object. Invoking it runs
 * UnlikePostResultCoroutine on Dispatchers.IO, then, back on the caller's dispatcher, checks the
 * result's error and successPayload. A successful payload sends "post_unlike" with the post id and
 * type. An error is logged through AppUtils when its code is ErrorCode.ReactionDeleteError, and is
 * otherwise passed to ErrorMessenger.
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
 * Unlikes one feed post, then records analytics on success or reports the failure.
 */
class UnlikeFeedPostCoroutine(
        private val response: NewsFeedItemResponse,
        private val adapter: NewsFeedListAdapter) {

    /**
     * In the shown code, scope only supplies a class for error logging; the suspension happens in
     * withContext.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // get results from coroutine scope in the Dispatchers.IO(background) thread
        val result = withContext(Dispatchers.IO) { UnlikePostResultCoroutine(response, adapter)() }
        // Analytics fire only when there is no error and the payload says success. A missing
        // payload or success == false is silently ignored.
        if (result.error == null) {
            val deleteReactionResponse = result.successPayload
            if (deleteReactionResponse?.success == true) {
                val paramsMap = HashMap<String, Any>()
                paramsMap["post_id"] = response.id
                // A null type is logged as "" so the analytics map holds no null values.
                paramsMap["post_type"] = response.type ?: ""
                Analytics.trackEventWithParams("post_unlike", paramsMap)
            }
        } else {
            val error = result.error
            // The error may be null here, so the code is read safely. A code of ERROR_UNLIKE_POST
            // is only logged; anything else goes to ErrorMessenger.
            when (error?.code) {
                // log the error without showing it to the user
                ErrorCode.ReactionDeleteError -> {
                    // scope::class.java passes the runtime class of the caller's scope, and the
                    // Throwable only carries the message for logging.
                    AppUtils.logErrorFor(adapter.activity, scope::class.java, Throwable(error?.message))
                }

                else -> ErrorMessenger.showError(adapter.activity, error)
            }
        }
    }
}
