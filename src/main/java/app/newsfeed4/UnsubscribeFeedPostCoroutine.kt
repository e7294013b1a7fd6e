/*
 * Runs the unsubscribe call for one feed post and acts on its outcome. invoke runs
 * UnsubscribePostErrorCoroutine, given the same response and adapter, on Dispatchers.IO and
 * resumes in the caller's context. There, a null result leads to an analytics event, and a
 * non-null error is either logged or shown on the adapter's activity.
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
 * Unsubscribes the current user from one feed post, then records analytics on success or reports
 * the failure.
 */
class UnsubscribeFeedPostCoroutine(
    private val response: NewsFeedItemResponse,
    private val adapter: NewsFeedListAdapter
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // get results from coroutine scope in the Dispatchers.IO(background) thread
        val result = withContext(Dispatchers.IO) { UnsubscribePostErrorCoroutine(response, adapter)() }
        // A null error means the unsubscribe succeeded, so only then is the "post_unsubscribe"
        // event sent.
        if (result == null) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["post_id"] = response.id
            // A post without a type is tracked with an empty string, because the map's values are
            // non-null Any.
            paramsMap["post_type"] = response.type ?: ""
            Analytics.trackEventWithParams("post_unsubscribe", paramsMap)

        } else {
            // A code of ERROR_UNSUBSCRIBE_POST is only logged; every other error is shown to the
            // user.
            val error = result
            when (error.code) {
                // log the error without showing it to the user
                ErrorCode.UnSubscribePostError -> {
                    // The error's message is wrapped in a new Throwable, and the log entry is
                    // filed under the runtime class of the caller's scope.
                    AppUtils.logErrorFor(adapter.activity, scope::class.java, Throwable(error.message))
                }

                else -> ErrorMessenger.showError(adapter.activity, error)
            }
        }

    }

}
