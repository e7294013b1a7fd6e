/*
 * Acts on the option picked from a post's options menu, an integer from 0 to 4: edit, remove,
 * subscribe, unsubscribe or report. Editing starts either the job editor or the post editor, after
 * putting the item and its list position in AppState. Subscribing and unsubscribing broadcast the
 * change and update the item, the adapter row, the cached followed ids and the caller's flag, then
 * launch the matching action on the main dispatcher. Removing and reporting open a yes/no dialog,
 * and a nested listener does the work.
 */
package app.newsfeed

import kotlinx.coroutines.launch
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.v5.screens.main.jobs.EditJobActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import app.dialogs.DualDialogListener
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.model.enums.ActivityTargetType
import app.model.enums.MentionType
import app.model.enums.PostType
import app.report.OptionDialogs
import app.report.ReportDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

/**
 * Holds the values of one post shown by the activity. state is a boolean holder owned by the
 * caller: it is set to true on subscribe and false on unsubscribe, so the caller can read the new
 * value.
 */
class PostMenuListener(
    private val activity: PostActivity,
    private val response: NewsFeedItemResponse?,
    private val position: Int,
    private val postId: Int,
    private val message: String,
    private val postType: String,
    private val mediaType: String,
    private val context: String,
    private val state: Ref.BooleanRef
) : OptionDialogs.OnOptionSelectedListener {

    /**
     * Any option outside 0 to 4 matches no branch and does nothing.
     */
    override fun onSelected(option: Int) {
        when (option) {
            0 -> {
                val post = activity.newsFeedItem
                // The branch is chosen from activity.newsFeedItem, while the job extras below are
                // read from the response given to this listener.
                if (post?.type == PostType.JOB.description) {
                    val intent = Intent(activity, EditJobActivity::class.java)
                    intent.putExtra("ExtrasID", response?.id)
                    intent.putExtra("ExtrasJobID", response?.job?.code)
                    intent.putExtra("ExtrasMessage", response?.job?.description)
                    intent.putExtra("ExtrasType", response?.type)
                    intent.putExtra("ExtrasJobPosition", response?.job?.title)
                    intent.putExtra("ExtrasCompany", response?.job?.employer)
                    intent.putExtra("ExtrasDescription", response?.job?.description)
                    // If location is a list, the brackets of its toString text are stripped, so
                    // [Berlin, Remote] becomes Berlin, Remote. A null location gives the text
                    // null.
                    intent.putExtra(
                        "ExtrasLocation",
                        response?.job?.location.toString().replace("[", "").replace("]", "")
                    )
                    // For example, user types [a, b] give a,b; a missing job or missing types give
                    // an empty string.
                    val suitability = response?.job?.userTypes?.joinToString(",") ?: ""
                    intent.putExtra("ExtrasSuitability", suitability)

                    // The item and its position are stored before the editor starts, so they are
                    // in place when it opens.
                    AppState.newsFeedItem = response
                    AppState.selectedIndex = position
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, EditPostActivity::class.java)
                    intent.putExtra("id", postId)
                    intent.putExtra("message", message)
                    intent.putExtra("type", postType)
                    intent.putExtra("mediaType", mediaType)
                    intent.putExtra("context", context)
                    intent.putExtra("ExtrasPosition", position)

                    // Pass mention annotations
                    val mentionAnnotations = activity.newsFeedItem?.caption?.annotations
                        ?.filter { it.annotationType == MentionType.USER_MENTION.description }
                        ?.map {
                            Annotation(
                                fromIndex = it.fromIndex,
                                toIndex = it.toIndex,
                                annotationType = MentionType.USER_MENTION.description,
                                user = AnnotationUser(
                                    id = it.user?.id,
                                    name = it.user?.name,
                                    role = it.user?.role
                                )
                            )
                        }?.toTypedArray()
                    intent.putExtra("mention_annotations", mentionAnnotations)

                    AppState.newsFeedItem = response
                    AppState.selectedIndex = position
                    // This editor starts through the activity's result launcher, unlike the job
                    // editor above, so PostActivity receives its result.
                    activity.getResultLauncher().launch(intent)
                }
            }
            1 -> {
                // If getSharePopups returns null, no dialog is created and the option does
                // nothing.
                activity.getSharePopups()?.createDialog(
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.feed_removepostdialog_text_body),
                    activity.getString(android.R.string.yes),
                    activity.getString(android.R.string.no),
                    RemovePostListener(
                        activity, postId, postType, response
                    ),
                    true
                )?.show()
            }
            2 -> {
                state.element = true
                // Both counts fall back to 0 when the response or its stats are missing, so the
                // broadcast always carries them.
                val shareCount = response?.postStats?.shares ?: 0
                val commentCount = response?.postStats?.comments ?: 0
                val intent = Intent().apply {
                    // The update_post broadcast, with broadcast_type subscribe, carries the new
                    // subscription state and counts for postId to any receiver.
                    action = "update_post"
                }
                intent.putExtra("broadcast_type", "subscribe")
                intent.putExtra(
                    "id",
                    postId
                )
                intent.putExtra(
                    "is_subscribed",
                    true
                )
                intent.putExtra("share_count", shareCount)
                intent.putExtra("comment_count", commentCount)
                activity.sendBroadcast(intent)

                // Local state changes first: the item, its adapter row, the cached followed ids
                // and the activity's followed flag. Only then is SubscribePostAction launched,
                // receiving the launched coroutine's scope. With a null response, only the flag
                // and the broadcast take effect.
                response?.let {
                    it.isFollowed = true
                    activity.mAdapter.notifyItemChanged(position)
                    activity.appCacheRepository.getNewsFeedCache().followedPostIds.add(it.id)
                    activity.setFollowed(true)
                    activity.lifecycleScope.launch(Dispatchers.Main) { SubscribePostAction(activity, it)(this) }
                    activity.setFollowed(true)
                }
            }
            3 -> {
                // Same steps as option 2 but with false: the flag is cleared, the id is removed
                // from the cached followed ids, and UnsubscribePostAction is launched.
                state.element = false
                val shareCount = response?.postStats?.shares ?: 0
                val commentCount = response?.postStats?.comments ?: 0
                val intent = Intent().apply {
                    action = "update_post"
                }
                intent.putExtra("broadcast_type", "subscribe")
                intent.putExtra("id", postId)
                intent.putExtra("is_subscribed", false)
                intent.putExtra("share_count", shareCount)
                intent.putExtra("comment_count", commentCount)
                activity.sendBroadcast(intent)

                response?.let {
                    it.isFollowed = false
                    activity.mAdapter.notifyItemChanged(position)
                    activity.appCacheRepository.getNewsFeedCache().followedPostIds.remove(it.id)
                    activity.setFollowed(false)
                    activity.lifecycleScope.launch(Dispatchers.Main) { UnsubscribePostAction(activity, it)(this) }
                    activity.setFollowed(false)
                }
            }
            4 -> {
                activity.getSharePopups()?.createDialog(
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.feed_reportdialog_text_body),
                    activity.getString(android.R.string.yes),
                    activity.getString(android.R.string.no),
                    ReportPostListener(activity, postId, postType),
                    true
                )?.show()
            }
        }
    }

    /**
     * The removal dialog's listener: negativeMethod launches deletePost on the main dispatcher,
     * and positiveMethod does nothing.
     */
    private class RemovePostListener(
        private val activity: PostActivity,
        private val postId: Int,
        private val postType: String,
        private val response: NewsFeedItemResponse?
    ) : DualDialogListener {
        override fun positiveMethod(dialog: DialogInterface) {
        }

        override fun negativeMethod(dialog: DialogInterface) {
            activity.lifecycleScope.launch(Dispatchers.Main) { deletePost(activity, postId, postType, response) }
        }
    }

    private class ReportPostListener(
        private val activity: PostActivity,
        private val postId: Int,
        private val postType: String
    ) : DualDialogListener {
        override fun positiveMethod(dialog: DialogInterface) {
        }

        override fun negativeMethod(dialog: DialogInterface) {
            // The ReportDialog is stored on activity.pendingRequest and then called through that
            // field, passing an empty list as the last argument.
            activity.pendingRequest = (
                ReportDialog(
                    activity,
                    activity.lifecycleScope,
                    activity.appCacheRepository,
                    activity.newsFeedRepository
                )
            )
            activity.pendingRequest?.report(ActivityTargetType.POST, postId, postType, (emptyList()))
        }
    }
}
