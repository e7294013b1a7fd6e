/*
 * Handles the choice made in a post's options dialog on the pinned-posts screen by mapping the
 * selected index to an action on the host activity. Editing opens EditPostActivity with the post's
 * data. Removing and reporting first show a yes/no dialog, and one of the two nested listener
 * classes does the work. The two subscribe options replace the row in the activity's feedAdapter.
 * The listener keeps the post and the adapter position it was given when the menu opened, and
 * reads the repositories, launcher and adapter from the activity.
 */
package app.feed.postmenu

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.feed.FeedItem
import app.misc.AppState
import app.model.enums.ActivityTargetType
import app.report.OptionDialogs as OptionsDialog
import app.report.ReportDialog
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostMenuListener(
    private val activity: GroupPinnedPostActivity,
    private val postItem: FeedItem,
    private val mediaType: String?,
    private val position: Int
) : OptionsDialog.OnOptionSelectedListener {

    override fun onSelected(result: Int) {
        // Indices outside 0 to 4 match no branch and do nothing.
        when (result) {
            0 -> {
                val intent = Intent(activity, EditPostActivity::class.java)
                intent.putExtra("id", postItem.post.postId)
                intent.putExtra("message", postItem.post.content)
                intent.putExtra("type", postItem.postType().label)
                // A null media type is sent as an empty string, so this extra is never null.
                intent.putExtra("mediaType", mediaType.orEmpty())
                intent.putExtra("context", postItem.post.link?.context)
                // When the repository reports groups enabled, the group id comes from the post
                // itself; otherwise it comes from the group held in the app cache. Either one may
                // be null.
                if (activity.pinnedPostsRepository.isGroupsEnabled()) {
                    intent.putExtra("ExtrasGroupId", postItem.post.group?.id)
                } else {
                    intent.putExtra("ExtrasGroupId", activity.appCacheRepository.getGroup()?.id)
                }
                intent.putExtra("ExtrasPosition", position)
                activity.groupActivityLauncher.launch(intent)
                // Records the edited row's index in the shared AppState right after the edit
                // screen is launched.
                AppState.selectedIndex = position
            }
            1 -> {
                activity.apply {
                    DialogBuilder(this).build(
                        getString(R.string.app_name),
                        getString(R.string.feed_removepostdialog_text_body),
                        getString(android.R.string.yes),
                        getString(android.R.string.no), RemoveConfirmListener(
                            this,
                            postItem,
                            position
                        ),
                        true
                    )?.show()
                }
            }
            // Options 2 and 3 differ only in the flag given to SubscribeNewsFeedItem, which
            // replaces the item at position.
            2 -> {
                activity.feedAdapter.updateItem(position,
                    TextItem.SubscribeNewsFeedItem(
                        true
                    )
                )
            }
            3 -> {
                activity.feedAdapter.updateItem(position,
                    TextItem.SubscribeNewsFeedItem(
                        false
                    )
                )
            }
            4 -> {
                activity.apply {
                    DialogBuilder(this).build(
                        getString(R.string.app_name),
                        getString(R.string.feed_reportdialog_text_body),
                        getString(android.R.string.yes),
                        getString(android.R.string.no),
                        ReportConfirmListener(postItem, this),
                        true
                    )?.show()
                }
            }
        }
    }

    /**
     * The report runs from negativeMethod and positiveMethod is empty, so only the negative button
     * starts ReportDialog, with an empty info list.
     */
    class ReportConfirmListener(
        private val postItem: FeedItem,
        private val activity: GroupPinnedPostActivity
    ) : DualDialogListener {
        override fun positiveMethod(dialog: DialogInterface) {}

        override fun negativeMethod(dialog: DialogInterface) {
            ReportDialog(
                activity,
                activity.lifecycleScope,
                activity.appCacheRepository,
                activity.locationProviderRepository
            ).report(
                objectType = ActivityTargetType.POST,
                objectId = postItem.post.postId,
                postType = postItem.postType().label,
                info = emptyList()
            )
        }

    }

    class RemoveConfirmListener(
        private val activity: GroupPinnedPostActivity,
        private val postItem: FeedItem,
        private val position: Int
    ) : DualDialogListener {

        override fun positiveMethod(dialog: DialogInterface) {}

        override fun negativeMethod(dialog: DialogInterface) {
            // Runs on the main dispatcher in the activity's lifecycleScope, so the work is
            // cancelled with the activity. The row is removed only after delete returns without
            // throwing.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                postItem.delete()
                activity.feedAdapter.removeItem(position)
            }
        }

    }
}
