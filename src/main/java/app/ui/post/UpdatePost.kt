/*
 * Saves edits to an existing feed post: rebuilds the caption from the editor text with topic and
 * user mention annotations, sends it through the feed view model, and then either closes the
 * screen with a result and a broadcast or shows the error. The passed draft has its caption
 * replaced in place before it is copied, so the caller's draft holds the new caption afterward.
 * Both outcomes clear isPosting and the accidental closure guard, but only success finishes the
 * activity.
 */
package app.ui.post

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.analytics.Analytics
import app.model.enums.ContentType
import app.model.enums.MentionType
import app.validation.errors.ErrorCode
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationTopic
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity

suspend fun updatePost(activity: EditPostActivity, draft: NewsFeedItemResponse) {
    val caption = activity.binding.captionInput.text.toString()
    // Topic annotations are built without fromIndex or toIndex, only the topic id, and come before
    // the user mentions in the list.
    val annotations = activity.selectedTopics.map { topic ->
        Annotation(
            annotationType = MentionType.TOPIC.description,
            topic = AnnotationTopic(topic.id),
            objectType = ContentType.POST.value
        )
    }.toMutableList()
    // Each mention keeps its span in the caption text, for example a mention over characters 4 to
    // 10 becomes fromIndex 4 and toIndex 10.
    annotations.addAll(activity.binding.captionInput.calculatedMentionedUsers.map { mention ->
        Annotation(
            fromIndex = mention.start,
            toIndex = mention.end,
            annotationType = MentionType.USER_MENTION.description,
            user = AnnotationUser(id = mention.id, name = mention.name, role = mention.role)
        )
    })
    draft.caption = Caption(rawText = caption, annotations = annotations)
    // The copy sent to the server has myReactions cleared, while the draft itself keeps them.
    val updatedPost = draft.copy(myReactions = null)
    val result = activity.feedViewModel.editPost(
        postId = activity.postId,
        item = updatedPost
    )
    if (result.error == null) {
        NetworkUtils.stopPreventingAccidentalClosureOfActivity()
        activity.isPosting = false
        // If no cached user is returned, the analytics user id falls back to 0.
        val currentUserId = activity.appCacheRepository.getUser(true)?.id ?: 0
        val topicsId = activity.selectedTopics.map { it.id }
        // Reading mention ids back from the annotations drops the topic entries; a mention without
        // a user would add null to the list.
        val mentionIds = annotations
            .filter { it.annotationType == MentionType.USER_MENTION.description }
            .map { it.user?.id }
        val params = hashMapOf<String, Any?>(
            "post_id" to activity.postId,
            "post_type" to activity.postType,
            "user_id" to currentUserId,
            "topics_id" to topicsId,
            "mentions" to mentionIds
        )
        // group_id is added only when the post belongs to a group.
        activity.post?.group?.let {
            params["group_id"] = it.id
        }
        Analytics.Events.trackEventWithParams("post_edit", params)
        // Listeners for update_post get the post id and the edited caption text.
        val intent = Intent().apply {
            action = "update_post"
            putExtra("broadcast_type", "edit")
            putExtra("id", activity.postId)
            putExtra("caption", activity.binding.captionInput.text.toString())
        }
        activity.sendBroadcast(intent)
        // The calling screen receives the post id and its list position back with RESULT_OK.
        activity.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("ExtrasPostId", activity.postId)
                putExtra("ExtrasPosition", activity.position)
            }
        )
        activity.finish()
    } else {
        // The error path clears the same guard and flag as success, so the screen is no longer
        // marked as posting.
        NetworkUtils.stopPreventingAccidentalClosureOfActivity()
        activity.isPosting = false
        // This error type is shown as a toast; every other error goes to the generic handler
        if (result.error?.code == ErrorCode.values()[34]) {
            ToastUtils.showToast(activity, result.error?.message, Toast.LENGTH_SHORT)
            return
        }
        ErrorMessenger.showError(activity, result.error)
    }
}
