/*
 * Subscribes the current user to one post through the adapter's `preferences`. `subscribePost`
 * returns an error, or null when it succeeds. An error is either logged against the caller's scope
 * class or shown to the user. Success records a "post_subscribe" analytics event.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import app.analytics.Analytics
import app.logging.AppUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineScope

class SubscribePostCoroutine(
    val adapter: PostAdapter,
    private val post: NewsFeedItemResponse
) {

  suspend fun invokeSuspend(scope: CoroutineScope) {
    adapter
        .preferences
        .subscribePost(post.id)?.also {
          // only the error code at ordinal 46 is logged instead of shown
          when (it.code) {
            // The ordinal index ties this branch to the order of `ErrorCode`'s constants.
            ErrorCode.values()[46] ->
              AppUtils.logErrorFor(adapter.activity, scope.javaClass, Throwable(it.message))
            else -> ErrorMessenger.showError(adapter.activity, it)
          }
        } ?: let {
      Analytics.Events.trackEventWithParams("post_subscribe",
          HashMap<String, Any?>().apply {
            put("post_id", post.id)
            put("post_type", post.type)
          })
    }
  }

}
