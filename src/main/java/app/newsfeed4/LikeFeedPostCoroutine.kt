/*
 * Sends a LIKE reaction for one post through the adapter's feed repository and reports the
 * outcome. A returned payload triggers a post_like analytics event, and an error is either logged
 * or shown through the adapter's activity. run() is a suspend function, so it must be called from
 * a coroutine. Only the repository call moves to the IO dispatcher; the reporting runs back on the
 * caller's context.
 */
package app.newsfeed4

import app.analytics.Analytics
import app.logging.AppUtils
import app.misc.CoroutineLauncher
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class LikeFeedPostCoroutine(private val scope:CoroutineScope, private val adapter: NewsFeedListAdapter, private val post: NewsFeedItemResponse) {

    suspend fun run() {
        // The repository call runs on the Dispatchers.IO dispatcher, off the calling coroutine's context.
        val result = kotlinx.coroutines.withContext(Dispatchers.IO) {
             adapter.feedRepo.postReaction(ContentType.POST, post.id, ReactionType.LIKE)
        }

        // A null error means the reaction was posted; the payload may still be absent.
        val error = result.error
        if (error == null) { // no error

            val data = result.successPayload
            data?.let {
                val id = it.id

                val params = HashMap<String, Any?>()
                // The tracked post id comes from the reaction response, not from the post passed
                // in.
                params["post_id"] = id
                params["post_type"] = post.type

                Analytics.trackEventWithParams("post_like", params)
            }

        } else { // We got an error
            // Only the one listed code is logged silently; other codes are shown to the user.
            when (error.code) {
                // this error code is only logged, not shown
                ErrorCode.values()[42] -> {
                    // The log is tagged with the scope's class, not with this class.
                    AppUtils.logErrorFor(adapter.activity, scope.javaClass, Throwable(error.message))
                }
                else -> ErrorMessenger.showError(adapter.activity, error)
            }
        }
    }
}
