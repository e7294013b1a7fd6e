package app.newsfeed4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getUserMentioned
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import kotlinx.android.extensions.LayoutContainer
import app.misc.AppState
import app.model.enums.MediaType
import app.model.enums.PostType
import app.recycler.BaseListAdapter
import app.dialogs.DialogBuilder
import app.main.CountryConfigViewModel
import app.report.OptionDialogs
import app.repository.AppCache
import app.usecase.UserUseCase

/**
 * Feed adapter that builds the per-post option and share menus and routes the choices to dialogs,
 * intents and broadcasts.
 */
public class NewsFeedAdapter2(
	private val activity: Activity,
	private val actionListener: NewsFeedActionListener,
	private val countryConfigViewModel: CountryConfigViewModel,
	private val dialogBuilder: DialogBuilder,
	private val appCache: AppCache,
	private val userUseCase: UserUseCase) : BaseListAdapter<NewsFeedItemResponse>() {

	private val items2 = ArrayList<Any>()

	/**
	 * Callbacks through which feed rows report user actions with the item and its adapter
	 * position.
	 */
	public interface NewsFeedActionListener {
		fun onLikeClick(response: NewsFeedItemResponse, position: Int)

		fun onCommentClick(response: NewsFeedItemResponse, position: Int)

		fun onShareClick(response: NewsFeedItemResponse, position: Int)

		fun onPostClick(response: NewsFeedItemResponse)

		fun onProfileClick(response: NewsFeedItemResponse, position: Int)

		fun onGroupClick(response: NewsFeedItemResponse, position: Int)

		fun onOpenDetails(requestCode: Int, response: NewsFeedItemResponse, position: Int, extras: Bundle)

		fun onMediaClick(response: NewsFeedItemResponse, position: Int)

		fun onLinkClick(response: NewsFeedItemResponse, position: Int)

		fun onPollClick(response: NewsFeedItemResponse, position: Int)

		fun onDeleteClick(response: NewsFeedItemResponse, position: Int)

		fun onReportClick(response: NewsFeedItemResponse, position: Int)

		fun onFollowClick(response: NewsFeedItemResponse, position: Int)
	}

	public fun showPostMenu(postUserId: Int, response: NewsFeedItemResponse?, position: Int) {

		// A null response still builds a menu; id falls back to 0, text fields to "", and the type
		// to TEXT.
		val postId = response?.id ?: 0
		val messageForEditing = response?.caption?.rawText ?: ""
		val mentionUserlist = response?.caption?.let {
			getUserMentioned(it)
		}

		val postType = response?.type ?: PostType.TEXT.description

		val groupLink = response?.link?.context ?: ""

		// An empty or missing media list yields "", a first media type starting with lowercase "v"
		// (case-sensitive) yields VIDEO, any other yields IMAGE.
		val mediaType = if (response?.mediaItems.isNullOrEmpty()) {
			""
		} else if (response?.mediaItems?.firstOrNull()?.type?.startsWith("v", ignoreCase = false) ?: false) {
			MediaType.VIDEO.description
		} else {
			MediaType.IMAGE.description
		}

		val me = appCache.getUser(true)

		val deletePost = activity.getString(R.string.all_delete)

		// Local copy of the follow state, set in the follow and unfollow branches but read only
		// while the menu is built.
		var isSubscribed = response?.isFollowed ?: false

		val groupId = response?.id

		val menuOptions = mutableListOf<OptionDialogs.Option>()

		// Owners get edit (except on discussions) and delete; everyone else gets follow or
		// unsubscribe, then report. A null cached user falls to the non-owner menu.
		if (me != null && postUserId == me.id) {
			if (postType != PostType.DISCUSSION.description) {
				menuOptions.add(
					OptionDialogs.Option(
						activity.getString(R.string.all_edit),
						0
					)
				)
			}

			menuOptions.add(OptionDialogs.Option(deletePost, 1))
		} else {
			// If user is not the post creator
			if (!isSubscribed) {
				menuOptions.add(
					OptionDialogs.Option(
						activity.getString(R.string.feed_postitem_text_follow),
						2
					)
				)
			} else {
				menuOptions.add(
					OptionDialogs.Option(
						activity.getString(R.string.post_unsubscribe),
						3
					)
				)
			}

			menuOptions.add(
				OptionDialogs.Option(
					activity.getString(R.string.feed_postitem_text_report),
					4
				)
			)
		}

		// Users allowed to delete any post get the delete option even on other users' posts
		if (userUseCase.hasAnyRole("post:delete")) {
			// Options are compared by label, so the delete entry is added only once when the owner
			// already has it.
			val postMenuList = menuOptions.map {
				it.label
			}

			if (!postMenuList.contains(deletePost)) {
				menuOptions.add(OptionDialogs.Option(deletePost, 1))
			}
		}

		OptionDialogs.showOptions(activity, menuOptions, object : OptionDialogs.OnOptionSelectedListener{
			override fun onSelected(selected: Int) {

				// The numbers matched here are the ids given to each Option above; they must stay
				// in step with the menu built earlier.
				when(selected) {
					// Edit post
					0 -> {
						val intent = Intent(activity, EditPostActivity::class.java).apply {
							putExtra("id", postId)
							putExtra("message", messageForEditing)
							putExtra("type", postType)
							putExtra("mediaType", mediaType)
							putExtra("context", groupLink)
							// With groups enabled the post's own group id is sent, otherwise the
							// cached group's id; either may be null.
							putExtra("ExtrasGroupId", if(countryConfigViewModel.isGroupsEnabled()) response?.group?.id else appCache.getGroup()?.id)

							// The mention extra is put only when mentions exist, so the editor
							// sees it absent rather than empty.
							mentionUserlist?.takeIf { it.isNotEmpty() }?.let {
								putExtra("mention_annotations", it.toTypedArray())
							}
						}

						// The post and its list position are kept in AppState for the edit screen
						// to read back.
						AppState.newsFeedItem = response
						AppState.selectedIndex = position

						activity.startActivity(intent)
					}

					// Delete post
					1 -> {
						dialogBuilder.createDialog(
							title = activity.getString(R.string.app_name),
							message = activity.getString(R.string.feed_removepostdialog_text_body),
							positiveText = activity.getString(android.R.string.yes),
							negativeText = activity.getString(android.R.string.no),
							listener = DeletePostDialogListener(position = position, postId = postId, response = response, newsFeedAdapter = this@NewsFeedAdapter2, postType = postType)
						)?.show()
					}

					// Follow
					2 -> {
						isSubscribed = true
						// Counts default to 0 when stats are missing so the broadcast always
						// carries both extras.
						val shareCount = response?.postStats?.shares ?: 0
						val commentCount = response?.postStats?.comments ?: 0

						// The "update_post" broadcast lets other screens showing this post update
						// its follow state.
						val broadcastIntent = Intent().apply {
							action = "update_post"
							putExtra("broadcast_type", "subscribe")
							putExtra("id", postId)
							putExtra("is_subscribed", true)
							putExtra("share_count", shareCount)
							putExtra("comment_count", commentCount)
						}

						activity.sendBroadcast(broadcastIntent)

						// Local follow handling needs a real item, so it runs only when response
						// is non-null, after the broadcast.
						response?.let {
							followItem(position, it, this@NewsFeedAdapter2)
						}
					}

					// Unfollow
					3 -> {
						isSubscribed = false
						val shareCount = response?.postStats?.shares ?: 0
						val commentCount = response?.postStats?.comments ?: 0

						val broadcastIntent = Intent().apply {
							action = "update_post"
							putExtra("broadcast_type", "subscribe")
							putExtra("id", postId)
							putExtra("is_subscribed", false)
							putExtra("share_count", shareCount)
							putExtra("comment_count", commentCount)
						}

						activity.sendBroadcast(broadcastIntent)

						response?.let {
							unfollowItem(position, it, this@NewsFeedAdapter2)
						}
					}

					// Report post
					4 -> {
						dialogBuilder.createDialog(
							title = activity.getString(R.string.app_name),
							message = activity.getString(R.string.feed_reportdialog_text_body),
							positiveText = activity.getString(android.R.string.yes),
							negativeText = activity.getString(android.R.string.no),
							listener = ReportPostDialogListener(postId = postId, newsFeedAdapter = this@NewsFeedAdapter2, postType = postType)
						)?.show()
					}
				}
			}
		})

	}

	public fun showShareMenu(response: NewsFeedItemResponse?, position: Int) {
		val menuOptions = ArrayList<OptionDialogs.Option>()

		val group = response?.group
		if (group != null) {
			// ShareNow and regular share are only offered for groups in the Philippines
			val country = group.country?.lowercase()
			if (country == "philippines") {
				menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_sharenow), 0))
				menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_share), 1))
			}
		} else {
			menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_sharenow), 0))
			menuOptions.add(OptionDialogs.Option(activity.getString(R.string.all_share), 1))
		}

		menuOptions.add(OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_copyshareurl), 2))
		menuOptions.add(OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_sharefb), 3))

		OptionDialogs.showOptions(activity, menuOptions, ShareMenuListener(position, response, this))
	}

	public class HmnsViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer

	public class PlainViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer

	public class ImageViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer
}
