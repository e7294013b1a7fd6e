/*
 * Sends a LIKE reaction for one post through the adapter's `preferences` and handles the result.
 * On success with a payload, it records a "post_like" analytics event. On error, it either logs
 * the error against the caller's scope class or shows it to the user. It does not change the
 * adapter's lists or counts.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostReactionResponse
import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineScope

class LikePostCoroutine(
    val adapter: PostAdapter,
    private val post: NewsFeedItemResponse
) {

  suspend fun invokeSuspend(scope: CoroutineScope) {

    val result = adapter
        .preferences.postReaction(
        ContentType.POST,
        post.id,
        ReactionType.LIKE
    )

    // `error` and `successPayload` come from the same result, and only one path runs. A null
    // payload with no error records nothing.
    val error = result.error
    if (error == null) {
      val reaction: PostReactionResponse? = result.successPayload
      if (reaction != null) {
        val reactionId = reaction.id
        Analytics.Events.trackEventWithParams("post_like",
            HashMap<String, Any?>().apply {
              put("post_id", reactionId)
              put("post_type", post.type)
            })
      }
    } else {
      // only the error code at ordinal 42 is logged instead of shown
      when (error.code) {
        // `ErrorCode.values()` is indexed by ordinal, so this branch depends on the order of the
        // enum's constants.
        ErrorCode.values()[42] -> AppUtils.logErrorFor(adapter.activity, scope.javaClass,
            Throwable(error.message))
        else -> ErrorMessenger.showError(adapter.activity, error)
      }
    }
  }
}
