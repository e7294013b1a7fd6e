/*
 * Handles the choice made in a post's options dialog on the profile page. Edit opens the edit
 * screen, remove and report first ask for confirmation, and two options change the row's
 * subscription state in the adapter. The option index picks the branch, and indexes outside 0 to 4
 * do nothing. The nested dialog listeners carry the post, position and activity into the
 * confirmation step. There, removal runs as a coroutine on the activity's lifecycle scope and
 * reporting is handed to ReportDialog.
 */
package app.profile.view

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialogs.DualDialogListener
import app.dialogs.DialogBuilder
import app.feed.FeedItem
import app.misc.AppState
import app.misc.PostMapper
import app.model.enums.ActivityTargetType
import app.model.enums.MentionType
import app.report.OptionDialogs
import app.report.ReportDialog
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostOptionsListener(
    private val activity: ViewPageProfileActivity,
    private val post: FeedItem,
    private val mediaType: String?,
    private val position: Int
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(index: Int) {
        when (index) {
            0 -> {
                // Packs the post's id, text, media type, link context, group and mentions into
                // extras for the edit screen. A null mediaType is sent as an empty string.
                val intent = Intent(activity, EditPostActivity::class.java)
                intent.putExtra("id", post.post.postId)
                intent.putExtra("message", post.post.content)
                intent.putExtra("type", post.post.user.id)
                intent.putExtra("mediaType", mediaType ?: "")
                intent.putExtra("context", post.post.link?.context)
                // The group id comes from the post itself when groups are enabled in remote
                // config, and otherwise from the group held in the app cache. Either one may be
                // null.
                intent.putExtra(
                    "ExtrasGroupId",
                    if (activity.remoteConfigViewModel.isGroupsEnabled()) {
                        post.post.group?.id
                    } else {
                        activity.appCache.getGroup()?.id
                    }
                )
                intent.putExtra(
                    "mention_annotations",
                    post.post.mentions.map {
                        Annotation(
                            it.fromIndex,
                            it.toIndex,
                            MentionType.USER_MENTION.description,
                            AnnotationUser(it.user.id, it.user.displayName, PostMapper.roleName(it.user.role))
                        )
                    }.toTypedArray()
                )
                intent.putExtra("ExtrasPosition", position)
                activity.activityResultLauncher.launch(intent)

                // Records the edited row's position in shared app state, alongside the
                // ExtrasPosition extra sent with the intent.
                AppState.selectedIndex = position
            }
            1 -> {
                val dialog = DialogBuilder(activity).build(
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.feed_removepostdialog_text_body),
                    activity.getString(android.R.string.yes),
                    activity.getString(android.R.string.no),
                    RemovePostDialogListener(position, post, activity),
                    true
                )
                // build can return null, and in that case no confirmation dialog is shown.
                dialog?.show()
            }
            2 -> {
                // Options 2 and 3 differ only in the flag passed to SubscribeNewsFeedItem: true
                // for index 2 and false for index 3.
                activity.profileAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(true))
            }
            3 -> {
                activity.profileAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(false))
            }
            4 -> {
                val dialog = DialogBuilder(activity).build(
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.feed_reportdialog_text_body),
                    activity.getString(android.R.string.yes),
                    activity.getString(android.R.string.no),
                    ReportPostDialogListener(activity, post),
                    true
                )
                dialog?.show()
            }
        }
    }

    class RemovePostDialogListener(
        private val position: Int,
        private val post: FeedItem,
        private val activity: ViewPageProfileActivity
    ) : DualDialogListener {
        override fun positiveMethod(dialog: DialogInterface) {
        }
        override fun negativeMethod(dialog: DialogInterface) {
            // The lifecycle scope ties the removal to the activity, and the main dispatcher keeps
            // the adapter update on the UI thread.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                RemovePostCoroutine(
                    position,
                    post,
                    activity
                ).execute()
            }
        }
    }

    class ReportPostDialogListener(
        private val activity: ViewPageProfileActivity,
        private val post: FeedItem
    ) : DualDialogListener {
        override fun positiveMethod(dialog: DialogInterface) {
        }
        override fun negativeMethod(dialog: DialogInterface) {
            // Reports the post as a POST target using its id and post type label, with an empty
            // list as the last argument.
            ReportDialog(
                activity,
                activity.lifecycleScope,
                activity.appCache,
                activity.newsfeedRepository
            ).report(
                ActivityTargetType.POST,
                post.post.postId,
                post.postType.label,
                listOf()
            )
        }
    }
}
