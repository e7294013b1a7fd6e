/*
 * Carries out the option picked from a post's menu on a profile screen. onSelected maps the index
 * to an action. Index 0 launches EditPostActivity through the activity's editLauncher with the
 * post's content, and 1 and 4 each show a yes/no dialog before deleting or reporting. Indexes 2
 * and 3 set the subscription flag of the row at position, and any other index does nothing. Every
 * action works through members of the given ViewProfileActivity, and position must be the post's
 * index in activity.profileAdapter.
 */
package app.profile.view

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialogs.DualDialogListener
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
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialogs.DialogBuilder

/**
 * Handles the option chosen for a post on a viewed profile. Each selection index maps to one
 * action.
 */
class UserProfilePostOptionsListener(
        private val activity: ViewProfileActivity,
        private val post: FeedItem,
        private val mediaType: String?,
        private val position: Int
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(selection: Int) {
        when (selection) {
            // Selection 0 opens the editor, prefilled with the post's current content.
            0 ->  {
                    val intent = Intent(activity, EditPostActivity::class.java).apply {
                        // The post id, content and type label let the editor start from the post
                        // as it stands.
                        putExtra("id", post.post.postId)
                        putExtra("message", post.post.content)
                        putExtra("type", post.postType.label)
                        // A null media type is sent as an empty string, so the extra is always a
                        // String.
                        putExtra("mediaType", mediaType ?: "")
                        putExtra("context", post.post.link?.context)
                        // With groups enabled, the post's own group is used. Otherwise the cached
                        // group is used. Either may be null.
                        putExtra("ExtrasGroupId", if (activity.remoteConfigViewModel.isGroupsEnabled()) post.post.group?.id else activity.appCache.getGroup()?.id)
                        // Each mention keeps its character range and is sent as a user-mention
                        // annotation. The user's role is converted to a group role.
                        val mentions = post.post.mentions.map {
                            Annotation(
                                    fromIndex = it.fromIndex,
                                    toIndex = it.toIndex,
                                    annotationType = MentionType.USER_MENTION.description,
                                    user = AnnotationUser(
                                            id = it.user.id,
                                            name = it.user.displayName,
                                            role = PostMapper.roleName(it.user.role)
                                    )
                            )
                        }.toTypedArray()
                        putExtra("mention_annotations", mentions)
                        // The position goes both into the intent and, after the launch, into
                        // AppState.selectedIndex.
                        putExtra("ExtrasPosition", position)

                    }

                    // Both this launch and the following assignment run synchronously in this
                    // callback, so the index is stored before any result from the editor can be
                    // delivered.
                    activity.editLauncher.launch(intent)

                    // The position is stored so the list can find this item when the edit returns.
                    AppState.selectedIndex = position
                }
            // Selection 1 asks for confirmation before the post is removed.
            1 -> DialogBuilder(activity).build(activity.getString(R.string.app_name), activity.getString(R.string.feed_removepostdialog_text_body), activity.getString(android.R.string.yes), activity.getString(android.R.string.no), object : DualDialogListener {
                // build may return null, and the trailing ?.show() then shows nothing, so the
                // option has no effect.
                override fun positiveMethod(dialog: DialogInterface) {
                }

                override fun negativeMethod(dialog: DialogInterface) {
                    // The delete finishes before the item at this position is dropped from the
                    // list.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        // The removal runs in the same coroutine, so it waits for delete to
                        // return. If delete throws, the row stays in the list.
                        post.delete()
                        activity.profileAdapter.removeItem(position)
                    }
                }
            }, true)?.show()
            // Selections 2 and 3 set the subscription flag on the item in place, true then false.
            2 -> activity.profileAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(true))
            // Both subscription options act on the row at position in place, with no network call
            // made here.
            3 -> activity.profileAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(false))
            // Selection 4 asks for confirmation, then files a post report with an empty list of
            // extra details.
            4 -> DialogBuilder(activity).build(activity.getString(R.string.app_name), activity.getString(R.string.feed_reportdialog_text_body), activity.getString(android.R.string.yes), activity.getString(android.R.string.no), object : DualDialogListener {
                override fun positiveMethod(dialog: DialogInterface) {
                }

                override fun negativeMethod(dialog: DialogInterface) {
                    // A new ReportDialog is built from the activity's lifecycle scope, cache and
                    // feed repository. The post's id and type label identify the reported target.
                    ReportDialog(activity, activity.lifecycleScope, activity.appCache, activity.feedRepository).report(ActivityTargetType.POST, post.post.postId, post.postType.label, listOf())
                }

            }, true)?.show()
        }
    }
}
