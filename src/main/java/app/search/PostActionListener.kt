/*
 * Handles the choice made in a post's options dialog on the search results screen, keyed by option
 * index 0 to 4. Index 0 opens the post editor. Indices 1 and 4 each show a confirmation dialog
 * whose nested listener does the removal or the report. Indices 2 and 3 replace the row at the
 * same position with a subscribe-state item. The position given at construction is reused by the
 * editor extras, the adapter updates and the removal listener, so it has to match the row's
 * current adapter index.
 */
package app.search

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialogs.DualDialogListener
import app.feed.FeedItem
import app.misc.AppState
import app.model.enums.ActivityTargetType
import app.report.OptionDialogs
import app.report.ReportDialog
import app.dialogs.DialogBuilder
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.search.SearchResultsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PostActionListener(
    private val activity: SearchResultsActivity,
    private val item: FeedItem,
    private val mediaType: String?,
    private val position: Int
) : OptionDialogs.OnOptionSelectedListener {

    /**
     * Removes the row at the stored position from the results adapter and then deletes the post;
     * only the negative callback acts, and the positive one does nothing.
     */
    class RemovePostDialogListener(
        private val position: Int,
        private val item: FeedItem,
        private val activity: SearchResultsActivity
    ) : DualDialogListener {
        override fun negativeMethod(dialog: DialogInterface) {
            // Launching on the main dispatcher keeps the adapter change on the UI thread, and the
            // coroutine is bound to the activity's lifecycle scope.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // The row is removed before the repository call, so the list updates even while
                // removal is still pending.
                activity.resultsAdapter.removeItem(position)
                item.delete()
            }
        }

        override fun positiveMethod(dialog: DialogInterface) {
        }
    }

    /**
     * Opens a ReportDialog for this post with its post type label and an empty list when the
     * dialog's negative callback fires; the positive callback does nothing.
     */
    class RepostDialogListener(
        private val activity: SearchResultsActivity,
        private val item: FeedItem
    ) : DualDialogListener {
        override fun negativeMethod(dialog: DialogInterface) {
            ReportDialog(
                activity, activity.lifecycleScope,
                activity.appCacheRepository,
                activity.newsFeedRepository,
            ).report(ActivityTargetType.POST, item.post.postId, item.postType.label, emptyList())
        }

        override fun positiveMethod(dialog: DialogInterface) {
        }
    }

    /**
     * Indices outside 0 to 4 match no branch and are ignored.
     */
    override fun onSelected(which: Int) {
        when (which) {
            0 -> {
                val intent = Intent(activity, EditPostActivity::class.java).apply {
                    putExtra("id", item.post.postId)
                    putExtra("message", item.post.content)
                    putExtra("type", item.postType.label)
                    putExtra("mediaType", mediaType)
                    putExtra("context", item.post.link?.context)
                    // With groups enabled the post's own group id is sent, otherwise the cached
                    // group's id; either one may be null.
                    putExtra(
                        "ExtrasGroupId", if (activity.remoteConfigViewModel.isGroupsEnabled()) {
                            item.post.group?.id
                        } else {
                            activity.appCacheRepository.getGroup()?.id
                        })
                    putExtra("ExtrasPosition", position)
                }

                activity.multiScreenObserver.launch(intent)
                // remember the index of the item that's being modified
                AppState.selectedIndex = position
            }

            1 -> {
                activity.apply {
                    DialogBuilder(this).create(
                        getString(R.string.app_name),
                        getString(R.string.feed_removepostdialog_text_body),
                        getString(android.R.string.yes),
                        getString(android.R.string.no),
                        RemovePostDialogListener(
                            position,
                            item,
                            this
                        ), true
                    )?.show()
                }
            }

            // Index 2 marks the row as subscribed and index 3 as unsubscribed, by swapping in a
            // SubscribeNewsFeedItem with true or false at the same position.
            2 -> {
                activity.resultsAdapter.updateItem(
                    position, TextItem.SubscribeNewsFeedItem(
                        true
                    )
                )
            }

            3 -> {
                activity.resultsAdapter.updateItem(
                    position, TextItem.SubscribeNewsFeedItem(
                        false
                    )
                )
            }

            4 -> {
                activity.apply {
                    DialogBuilder(this).create(
                        getString(R.string.app_name),
                        getString(R.string.feed_reportdialog_text_body),
                        getString(android.R.string.yes),
                        getString(android.R.string.no),
                        RepostDialogListener(
                            this,
                            item
                        ), true
                    )?.show()
                }
            }
        }
    }
}
