/*
 * Deletes a post through the activity's repository and then either completes the deletion or
 * reports the error. On success it tracks a "post_delete" event, broadcasts an "update_post"
 * intent of type "delete", sets an OK result and finishes the activity. The broadcast and the
 * result are both sent before finish. On failure, the error code decides between logging it and
 * showing it.
 */
package app.newsfeed

import android.app.Activity
import android.content.Intent
import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.PostType
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.v5.screens.main.newsfeed.PostActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deletePost(activity: PostActivity, postId: Int, postType: String, newsFeedItem: NewsFeedItemResponse?) {
    val error = activity.newsFeedRepository.deletePost(postId)
    // A null error means the repository deleted the post.
    if (error == null) {
        val params = HashMap<String, Any>()
        params["post_id"] = postId
        params["post_type"] = postType
        Analytics.trackEventWithParams("post_delete", params)

        // Shared posts also carry shared_post_id, which falls back to 0 when shared is null.
        if (newsFeedItem?.type == PostType.SHARED.description) {
            val sharedPostId = newsFeedItem.shared?.id ?: 0
            val mIntent = Intent()
            mIntent.action = "update_post"
            mIntent.putExtra("broadcast_type", "delete")
            mIntent.putExtra("id", postId)
            mIntent.putExtra("shared_post_id", sharedPostId)
            activity.sendBroadcast(mIntent)
        } else {
            val mIntent = Intent()
            mIntent.action = "update_post"
            mIntent.putExtra("broadcast_type", "delete")
            mIntent.putExtra("id", postId)
            activity.sendBroadcast(mIntent)
        }
        // The caller gets back its list position and a deleted flag, so it can drop that item.
        val intent = Intent()
        intent.putExtra("ExtrasPosition", activity.position)
        intent.putExtra("ExtrasIsDeleted", true)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    } else {
        when (error.code.ordinal) {
            // This error code is only logged, not shown to the user
            35 -> {
                // javaClass resolves against the CoroutineScope receiver, so the log is filed
                // under the scope's class.
                AppUtils.logErrorFor(activity, javaClass, Throwable(error.message))
            }
            else -> ErrorMessenger.showError(activity, error)
        }
    }
}
