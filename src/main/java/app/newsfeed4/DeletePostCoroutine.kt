/*
 * Calls the feed repository's deletePost, where a null result means success. On success it records
 * a post_delete analytics event and sends an update_post delete broadcast, and shared posts also
 * carry the original post's id. On failure the error code chooses between logging plus a toast and
 * the generic ErrorMessenger path.
 */
package app.newsfeed4

import android.content.Intent
import android.widget.Toast
import app.analytics.Analytics
import app.validation.errors.ErrorCode
import app.logging.AppUtils
import app.model.enums.PostType
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the post, then broadcasts the deletion or reports the error.
 */
suspend fun CoroutineScope.deletePostCoroutine(
    adapter: NewsFeedListAdapter,
    postId: Int,
    postType: String,
    post: NewsFeedItemResponse?
) {
    val error = adapter.feedRepo.deletePost(postId)

    if (error == null) {
        val params = HashMap<String, Any?>()
        params["post_id"] = postId
        params["post_type"] = postType
        Analytics.Events.trackEventWithParams("post_delete", params)

        // For a shared post, shared_post_id carries the original's id, or 0 if shared is absent;
        // other posts send only id.
        if (post?.type == PostType.SHARED.description) {
            val sharedPostId: Int = post.shared?.id ?: 0
            val id: Int = postId
            val intent = Intent().apply {
                action = "update_post"
                putExtra("broadcast_type", "delete")
                putExtra("id", id)
                putExtra("shared_post_id", sharedPostId)
            }
            adapter.activity.sendBroadcast(intent)
        } else {
            val id: Int = postId
            val intent = Intent().apply {
                action = "update_post"
                putExtra("broadcast_type", "delete")
                putExtra("id", id)
            }
            adapter.activity.sendBroadcast(intent)
        }
    } else {
        when (error.code!!) {
            // DeletePostError gets the fixed error_delete_post toast, and the server message goes
            // only to the log.
            ErrorCode.DeletePostError -> {
                // javaClass here is the receiving CoroutineScope's class, which tags the log
                // entry.
                AppUtils.logErrorFor(
                    adapter.activity,
                    javaClass,
                    Throwable(error.message)
                )

                Toast.makeText(
                    adapter.activity,
                    R.string.error_delete_post,
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> ErrorMessenger.showError(
                adapter.activity,
                error
            )
        }
    }
}
