/*
 * Removes the LIKE reaction from one post through the adapter's `preferences` and handles the
 * outcome. An analytics event is recorded only when a payload comes back with `success` set. An
 * error is logged when its code is at ordinal 43 and shown to the user otherwise. The adapter's
 * local state is not touched here.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.DeleteReactionResponse
import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineScope

class UnlikePostCoroutine(
    val adapter: PostAdapter,
    private val post: NewsFeedItemResponse) {

  suspend fun invokeSuspend(scope: CoroutineScope) {
    // This passes `ContentType.POST.value`, while the like path passes the enum itself.
    val result = adapter
        .preferences
        .deleteReaction(ContentType.POST.value, post.id, ReactionType.LIKE)

    val error = result.error
    if (error == null) {
      val response: DeleteReactionResponse? = result.successPayload
      // A payload with `success` false, or a missing payload with no error, records nothing and
      // shows nothing.
      if (response != null && response.success) {
        Analytics.Events.trackEventWithParams("post_unlike",
            HashMap<String, Any?>().apply {
              put("post_id", post.id)
              put("post_type", post.type)
            })
      }
    } else {
      // only the error code at ordinal 43 is logged instead of shown
      when (error.code) {
        ErrorCode.values()[43] -> AppUtils.logErrorFor(adapter.activity, scope.javaClass,
            Throwable(error.message))
        else -> ErrorMessenger.showError(adapter.activity, error)
      }
    }
  }

}
