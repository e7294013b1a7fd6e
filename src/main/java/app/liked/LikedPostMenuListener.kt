/*
 * Acts on the option picked from a post's menu in LikedPostsActivity, chosen by index. Index 0
 * opens EditPostActivity with the post's data through the activity's result launcher. Indices 2
 * and 3 set the row's subscribe state in the adapter. Indices 1 and 4 show yes/no prompts. The
 * nested listeners act only in negativeMethod: the one given to the removal prompt deletes the
 * post and drops its row, and the one given to the report prompt files a report. Any other index
 * does nothing.
 */
package app.liked

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.misc.AppState
import app.dialogs.DualDialogListener
import app.feed.FeedItem
import app.model.enums.ActivityTargetType
import app.report.OptionDialogs
import app.report.ReportDialog
import app.dialogs.DialogBuilder
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LikedPostMenuListener(
	private val activity: LikedPostsActivity, private val feedItem: FeedItem, private val mediaType: String?,
	private val position: Int,
) : OptionDialogs.OnOptionSelectedListener {
	override fun onSelected(index: Int) {
		when (index) {
			0 -> {
				val intent = Intent(activity, EditPostActivity::class.java)
				intent.putExtra("id", feedItem.post.postId)
				intent.putExtra("message", feedItem.post.content)
				intent.putExtra("type", feedItem.postType().label)
				// A null mediaType is sent as an empty string, so the extra is never null.
				intent.putExtra("mediaType", mediaType ?: "")
				intent.putExtra("context", feedItem.post.link?.context)
				// The group id comes from the post when groups are enabled in remote config,
				// otherwise from the cached group; either can be null.
				intent.putExtra(
					"ExtrasGroupId", if (activity.remoteConfigViewModel.isGroupsEnabled()) feedItem.post.group?.id
					else activity.appCache.getGroup()?.id
				)
				intent.putExtra("ExtrasPosition", position)
				activity.resultLauncher.launch(intent)
				// Stores the edited row's position in shared app state alongside the launch.
				AppState.selectedIndex = position
			}
			1 -> {
				val b = DialogBuilder(activity)
				// build can return null, in which case no dialog is shown.
				b.build(
					activity.getString(R.string.app_name),
					activity.getString(R.string.feed_removepostdialog_text_body),
					activity.getString(android.R.string.yes),
					activity.getString(android.R.string.no),
					ReportDialogListener(position, feedItem, activity),
					true
				)?.show()
			}
			2 -> {
				activity.feedAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(true))
			}
			3 -> {
				activity.feedAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(false))
			}
			4 -> {
				val b = DialogBuilder(activity)
				b.build(
					activity.getString(R.string.app_name),
					activity.getString(R.string.feed_reportdialog_text_body),
					activity.getString(android.R.string.yes),
					activity.getString(android.R.string.no),
					RemoveDialogListener(activity, feedItem),
					true
				)?.show()
			}
		}
	}

	class ReportDialogListener(
		private val position: Int, private val feedItem: FeedItem, private val activity: LikedPostsActivity
	) : DualDialogListener {
		override fun negativeMethod(dialog: DialogInterface) {
			// The row is removed only after delete returns in the same coroutine; lifecycleScope
			// cancels the work if the activity is destroyed.
			activity.lifecycleScope.launch(Dispatchers.Main) {
				feedItem.delete()
				activity.feedAdapter.removeItem(position)
			}
		}

		override fun positiveMethod(dialog: DialogInterface) {
		}
	}

	class RemoveDialogListener(
		private val activity: LikedPostsActivity, private val feedItem: FeedItem
	) : DualDialogListener {
		override fun negativeMethod(dialog: DialogInterface) {
			// Reports the post as a POST target with its type label and an empty list.
			ReportDialog(
				activity, activity.lifecycleScope, activity.appCache, activity.sessionStore
			).report(ActivityTargetType.POST, feedItem.post.postId, feedItem.postType().label, emptyList())
		}

		override fun positiveMethod(dialog: DialogInterface) {
		}
	}
}
