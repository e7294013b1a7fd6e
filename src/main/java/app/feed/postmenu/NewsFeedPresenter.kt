/*
 * Drives a searchable news feed. It hands sort, filter and topic sections to a forwarder, turns
 * FeedItem results into adapter rows, and answers row taps by opening post, profile, media, group
 * and link screens while logging analytics. bind must run first, because it sets the lateinit
 * adapter and the scope that showItems and both result callbacks use. The filter listener writes
 * postFilter, sortOrder and selectedTopicIds, which saveState and the analytics calls then read.
 * The init block gives the item factory this class's action and reaction listeners, and results
 * from the post screen update or remove the row at the position sent out.
 */
package app.feed.postmenu

import app.education.EducationPresenter
import app.analytics.Analytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import app.misc.PostMapper
import com.normezo.view.activity.BaseActivity
import bridge.ConnectionListener
import com.normezo.R
import com.normezo.v5.screens.main.filters.FilterSection
import com.normezo.v5.screens.main.filters.FilterTagSection
import com.normezo.v5.screens.main.filters.SortSection
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostLikesActivity
import app.content.Group as Group2
import app.content.Mention
import app.content.Post
import app.content.User
import app.model.enums.AnalyticsEvent
import app.model.enums.ContentType
import app.model.enums.HomeScreenType
import app.model.enums.MediaType
import app.model.enums.ReactionType
import app.model.enums.SearchSortOrder
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import app.feed.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.misc.CoroutineLauncher
import androidx.core.util.PatternsCompat
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.main.CountryConfigViewModel
import app.report.OptionDialogs
import app.report.OptionDialogs.Option
import app.repository.AppCache
import app.model.AppError
import app.utils.ErrorMessenger
import app.repository.NewsFeedRepository
import app.repository.TopicRepository
import app.search.ControllerItemForwarder
import app.search.SearchResultsView
import app.newsfeed3.TopicEventListener
import app.usecase.UserUseCase

/**
 * Both launchers are registered in property initializers, so this presenter must be built before
 * the activity reaches STARTED, or AndroidX's registerForActivityResult throws
 * IllegalStateException.
 */
class NewsFeedPresenter(
    val activity: BaseActivity,
    private val newsfeedViewItemMapper: FeedItemFactory,
    private val topicsRepository: TopicRepository,
    val appCache: AppCache,
    private val userUseCase: UserUseCase,
    val newsFeedRepository: NewsFeedRepository,
    val remoteConfigViewModel: CountryConfigViewModel
) : SearchResultsView {

    // region Properties
    lateinit var feedAdapter: EducationPresenter
    /**
     * Stays null until bind. Until then, each lifecycleScope?.launch in the result callbacks is
     * skipped without any error.
     */
    var lifecycleScope: CoroutineScope? = null
    private var searchQuery: String = ""
    /**
     * Each change assigns a new list and never mutates the old one. A like adds the id even when
     * it is already there, so liking 3 on [3] gives [3, 3]. An unlike removes every copy, so
     * unliking 3 then gives [].
     */
    private var selectedTopicIds: List<Int> = emptyList()

    /**
     * Read once when the presenter is built. It falls back to "en" when the cache has no country
     * locales or their android value is null.
     */
    private var locale: String = appCache.getCountryLocales(true)?.android
        ?: "en"

    // endregion

    // region Analytics properties
    private var sourceScreen: String = ""
    /**
     * Filter and sort start as all posts, newest first. The filter listener changes them, and
     * saveState and trackSearchResultChosen read them.
     */
    private var postFilter = AnalyticsEvent.ALL_POSTS
    private var sortOrder = SearchSortOrder.NEWEST_FIRST
    // endregion

    //region Activity Launcher properties
    private var feedHeaderType: String = "Normal"
    /**
     * Handles the result of the post screen that onMenuClicked and onLikeClicked open. Only
     * RESULT_OK with a "type" extra is handled. "update" reloads the row's FeedItem, and "delete"
     * drops the row at "ExtrasPosition".
     */
    private val postLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.let {
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.let { data ->
                        if (data.hasExtra("type")) {
                            // The default is -1 when the post screen sends no position. Any lookup
                            // on the adapter would then use -1.
                            val position = data.getIntExtra("ExtrasPosition", -1)
                            if (data.getStringExtra("type") == "update") {
                                feedAdapter.getItemAs<TextItem>(position).feedItem
                                    .let { oldNewsFeedItem ->
                                        // The item already in the adapter reloads its post (the
                                        // reactions, content and media the post screen changed),
                                        // and the row at the same position is redrawn.
                                        lifecycleScope?.launch {
                                            // refresh runs inside the coroutine, and the row is
                                            // redrawn only when it returns true. When refresh
                                            // returns false, the row keeps its old content.
                                            if (oldNewsFeedItem.refresh()) {
                                                feedAdapter.updateItem(position, TextItem.Reload)
                                            }
                                        }
                                    }
                            }
                            // This is a separate if, not an else. Each check compares the same
                            // extra on its own terms.
                            if (data.getStringExtra("type") == "delete") {
                                // The row is found by position but removed by item. The two notify
                                // calls then tell the list what changed.
                                feedAdapter.removeItem(feedAdapter.getItemAs<TextItem>(position))
                                feedAdapter.notifyItemRemoved(position)
                                // The range starts at the removed position and uses the item count
                                // taken after removal, so the rows that moved up are rebound.
                                feedAdapter.notifyItemRangeChanged(
                                    position,
                                    feedAdapter.getItemCount()
                                )
                            }
                        }
                    }
                }
            }
        }
    /**
     * This is public so other screens can launch the photo viewer through it. On a "delete"
     * result, it deletes the post by id in the repository. It never touches the adapter rows.
     */
    val photoLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.let {
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.let { data ->
                        if (data.hasExtra("type")) {
                            if (data.getStringExtra("type") == "delete") {
                                // A missing id reads as 0. The Long is narrowed with toInt, so ids
                                // beyond the Int range lose their high bits.
                                val postId = data.getLongExtra("post_id", 0L)
                                val forceDelete = data.getBooleanExtra("force_delete", true)
                                lifecycleScope?.launch {
                                    newsFeedRepository.deletePost(postId.toInt())
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * One object serves the sort, filter and topic sections that collectItems forwards. It only
     * records choices in this presenter's fields, and nothing here reloads the feed.
     */
    private val filterListener = object : FilterSection.FilterSectionListener,
        SortSection.SortSectionListener,
        TopicEventListener {
        // The filter choices set postFilter, whose name goes into analytics and into saveState
        // under "ExtrasFilter".
        override fun onAllSelected() {
            postFilter = AnalyticsEvent.ALL_POSTS
        }

        override fun onLikedSelected() {
            postFilter = AnalyticsEvent.MY_LIKED_POSTS
        }

        override fun onMineSelected() {
            postFilter = AnalyticsEvent.MY_POSTS
        }

        override fun onRetry() {}

        // The sort choices set sortOrder, whose value is saved under "ExtrasSort" and whose
        // eventName goes into analytics.
        override fun onNewestSelected() {
            sortOrder = SearchSortOrder.NEWEST_FIRST
        }

        override fun onOldestSelected() {
            sortOrder = SearchSortOrder.OLDEST_FIRST
        }

        override fun onItemLiked(itemId: Int, isLiked: Boolean) {
            // When isLiked is true, a copy of the list gets itemId appended. When it is false,
            // every entry equal to itemId is dropped.
            selectedTopicIds = if (isLiked) {
                selectedTopicIds.toMutableList()
                    .apply { add(itemId) }
            } else {
                selectedTopicIds.filter { it != itemId }
            }
        }

        // A topic row's tick (FilterTopicItem) picks or drops the topic as onItemLiked does.
        override fun onItemChecked(itemId: Int, isSelected: Boolean) = onItemLiked(itemId, isSelected)

        // Any tag toggle, on or off, sets the sort to oldest first. topicId and isSelected are not
        // read here.
        override fun onTagSelected(topicId: Int, isSelected: Boolean) {
            sortOrder = SearchSortOrder.OLDEST_FIRST
        }
    }
    // endregion

    // region Lifecycle
    override fun bind(scope: LifecycleCoroutineScope, adapter: EducationPresenter, bundle: Bundle?) {
        // The scope and adapter are stored first, because the later steps and every callback
        // depend on them.
        lifecycleScope = scope
        feedAdapter = adapter

        // This reads back the list that saveState writes under the same key. With no bundle or no
        // key, the list starts empty.
        selectedTopicIds = bundle?.getIntegerArrayList("ExtrasSelectedTopic") ?: mutableListOf()
        bundle?.getBoolean("ExtrasHideShareOnNewsfeed")
        // With no bundle or no key this becomes "", not "Normal". showItems then builds Group
        // headers.
        feedHeaderType = bundle?.getString("ExtrasFeedHeaderType") ?: ""
    }

    override fun clear() {
    }

    override fun setLoading(isLoading: Boolean) {
    }

    /**
     * Forwards three sections in order: sort, filter, then topics once the topic request returns.
     * A failed request gives a null successPayload, so the topic section is still sent, with an
     * empty list.
     */
    override suspend fun collectItems(forwarder: ControllerItemForwarder) {
        forwarder.invoke(SortSection(filterListener))
        forwarder.invoke(FilterSection(HomeScreenType.NewsFeed, filterListener))

        val result = topicsRepository.getTopics(0, 100, "")
        var topics = result.successPayload ?: listOf()
        // With faceting on in the search config for the cached locale, topics with no posts are
        // hidden. A topic with postCount 0 is dropped, and one with 1 is kept.
        if (remoteConfigViewModel.remoteConfigRepository
                .getSearchConfig(appCache.getLocale())
                .isFacettingEnabledOnSearchLanding
        ) {
            topics = topics.filter { it.postCount > 0 }
        }
        // The section gets the current selection and the locale computed at construction, plus the
        // shared filter listener for tick changes.
        val tagSection = FilterTagSection(
            searchQuery,
            selectedTopicIds,
            topics,
            locale,
            filterListener
        )

        forwarder.invoke(tagSection)
    }

    /**
     * When isEndOfList is true, the existing rows are cleared before this batch is added, so the
     * batch replaces the list. When it is false, the batch is appended.
     */
    override fun showItems(items: List<Any?>, isEndOfList: Boolean) {
        if (isEndOfList) {
            feedAdapter.clearItems()
        }

        // Only FeedItem entries become rows. null and any other type are dropped, so ten inputs
        // with two nulls give eight rows.
        val viewItems = items.mapNotNull {
            when (it) {
                is FeedItem -> {
                    // Only the exact string "Normal" gives a Normal header. Any other value,
                    // including "", gives Group.
                    val headerType = when (feedHeaderType) {
                        "Normal" -> TextItem.HeaderType.Normal
                        else -> TextItem.HeaderType.Group
                    }
                     newsfeedViewItemMapper.createItem(it, headerType)
                }
                else -> null
            }
        }.toTypedArray()
        feedAdapter.addItems(*viewItems)
    }

    /**
     * Writes the filter name, sort value and topic ids. bind reads back only
     * "ExtrasSelectedTopic".
     */
    override fun saveState(): Bundle = Bundle().apply {
        putString("ExtrasFilter", postFilter.name)
        putString("ExtrasSort", sortOrder.value)
        putIntegerArrayList("ExtrasSelectedTopic", ArrayList(selectedTopicIds))
    }

    /**
     * Returns a new Bundle on each call, built the same way as saveState.
     */
    override fun getState(): Bundle = saveState()

    override fun getItemCount(): Int = feedAdapter.count
    // endregion

    /** After a removal from the post menu: the row goes when the post is deleted, else the error shows. */
    fun handleListItemRemoval(error: AppError?, position: Int) {
        // Removes by position with no extra notify calls. On error, the row stays and the error is
        // shown instead.
        if (error == null) feedAdapter.removeItem(position) else ErrorMessenger.showError(activity, error)
    }

    // region Logic
    private val feedActionListener = object : FeedActionListener {

        // Opens the post screen for a result. It sends the post's flags, the whole item as Gson
        // JSON, and the row position that postLauncher later uses to find the row. The analytics
        // event is sent after the launch, with page 0 and the current sort, filter and topic ids.
        override fun onMenuClicked(item: FeedItem, position: Int) {
            val intent = Intent(activity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            // A post with no group sends a null "ExtrasGroupId" extra.
            intent.putExtra("ExtrasGroupId", item.post.group?.id ?: null)

            postLauncher.launch(intent)
            Analytics.Events.trackSearchResultChosen(
                objectType = item.postType().label,
                term = sourceScreen,
                page = 0,
                objectId = item.post.postId.toString(),
                sort = sortOrder.eventName,
                filter = postFilter.name,
                topicsId = selectedTopicIds
            )
        }

        // The viewer's id is 0 when no user is cached. openUserProfile gets the mentioned user's
        // id and mapped role together with it.
        override fun onUserClicked(mention: Mention) {
            val mentionUser = mention.user
            val userId = mentionUser.id
            val role = PostMapper.roleName(mentionUser.role)
            val user = appCache.getUser(true)
            val authorId = user?.id ?: 0
            CoroutineLauncher.openUserProfile(activity, userId, authorId, role)
        }

        // Builds the post's option menu, and the ids 0–4 tell PostMenuActionHandler what was
        // picked. The author sees edit (except for discussions) and delete. Others see follow or
        // unsubscribe, depending on isFollowing, and then report.
        override fun onVoteClicked(item: FeedItem, isFollowing: Boolean, position: Int) {
            val mediaType = item.post.media?.type

            // 0 stands for a missing media type
            val mediaTypeString =
                mediaType?.takeIf { it != 0 }?.let { PostMapper.mediaTypeName(it) }
                    ?.lowercase()
                    ?.ifEmpty { null }
            // A media type name starting with "v" maps to the video description, and any other
            // non-empty name maps to the image description. With no media, a zero type or an empty
            // name, type is "".
            val type = mediaTypeString?.let {
                val isVideo = it.startsWith("v")
                if (isVideo) MediaType.VIDEO.description else MediaType.IMAGE.description
            } ?: ""

            val options = mutableListOf<Option>()
            val user = appCache.getUser(true)

            if (user != null && item.post.user.id == user.id) {
                if (item.postType() != Post.PostType.DISCUSSION)
                    options.add(Option(activity.getString(R.string.all_edit), 0))
                options.add(Option(activity.getString(R.string.all_delete), 1))
            } else {
                if (!isFollowing) {
                    options.add(Option(activity.getString(R.string.feed_postitem_text_follow), 2))
                } else {
                    options.add(Option(activity.getString(R.string.post_unsubscribe), 3))
                }
                options.add(Option(activity.getString(R.string.feed_postitem_text_report), 4))
            }
            // A user with the "post:delete" role gets delete even on others' posts. The check
            // compares titles so an author does not see delete twice. For example, such a user on
            // another user's post sees follow, report and delete.
            if (userUseCase.hasAnyRole("post:delete")) {
                val options2 = options.map { it.title }
                if (options2.contains(activity.getString(R.string.all_delete)).not()) {
                    options.add(Option(activity.getString(R.string.all_delete), 1))
                }
            }
            OptionDialogs.showOptions(
                activity,
                options,
                PostMenuActionHandler(this@NewsFeedPresenter, item, type, position)
            )
        }

        // Logs the post and tagged user ids, then opens the tagged user's profile. The viewer's id
        // is 0 when no user is cached.
        override fun onTagClicked(user: User, item: FeedItem) {
            val parameters = mapOf(
                "post_id" to item.post.postId.toString(),
                "user_id" to user.id.toString()
            )
            Analytics.Events.trackEventWithParams("post_open_profile", parameters)
            val role = PostMapper.roleName(user.role)
            val authUser = appCache.getUser(true)
            val userId = authUser?.id ?: 0
            CoroutineLauncher.openUserProfile(activity, user.id, userId, role)
        }

        // A tap on the item itself does nothing here. The row's own taps go through onPostClick
        // below.
        override fun onItemClicked(item: FeedItem) {}

        // Opens the post screen with the same extras and analytics as onMenuClicked, so its result
        // also comes back through postLauncher.
        override fun onLikeClicked(item: FeedItem, position: Int) {
            val intent = Intent(activity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtrasGroupId", item.post.group?.id ?: null)

            postLauncher.launch(intent)
            Analytics.Events.trackSearchResultChosen(
                objectType = item.postType().label,
                term = sourceScreen,
                page = 0,
                objectId = item.post.postId.toString(),
                sort = sortOrder.eventName,
                filter = postFilter.name,
                topicsId = selectedTopicIds
            )
        }

        // Both this and onReactionClicked open the share dialog built by showShareDialog.
        override fun onCommentClicked(item: FeedItem, position: Int) {
            showShareDialog(position, item, this@NewsFeedPresenter)
        }

        // The row's own taps (TextItem): the post and its Comment button open the post.
        override fun onPostClick(item: FeedItem, position: Int) = onMenuClicked(item, position)

        override fun onCommentClick(item: FeedItem, position: Int) = onLikeClicked(item, position)

        override fun onReactionClicked(item: FeedItem, position: Int) {
            showShareDialog(position, item, this@NewsFeedPresenter)
        }

        // Opens the likes screen for the post, keyed by post type and post id.
        override fun onShareClicked(item: FeedItem) {
            val intent = Intent(activity, PostLikesActivity::class.java)
            intent.putExtra("type", item.postType())
            intent.putExtra("id", item.post.postId)
            activity.startActivity(intent)
        }

        // Logs "post_open_link" with the url and post type, then opens the url through openUrl.
        override fun onReportClicked(item: FeedItem, url: String) {
            val params = mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to url,
                "post_type" to item.postType()
            )
            Analytics.Events.trackEventWithParams("post_open_link", params)
            CoroutineLauncher.openUrl(activity, url)
        }

        // Logs a separate event and opens the url through openWebPage with an empty third
        // argument.
        override fun onLinkClicked(item: FeedItem, url: String) {
            val parameters = mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to url
            )
            Analytics.Events.trackEventWithParams("post_open_link_button", parameters)
            CoroutineLauncher.openWebPage(activity, url, "")
        }

        // Plays the post's first media item as a video. Nothing opens when that item has no URL.
        override fun onDeleteClicked(item: FeedItem) {
            val parameters = mapOf("post_id" to item.post.postId)
            Analytics.Events.trackEventWithParams(
                "post_view_video",
                parameters
            )

            val videoItem = item.post.media?.mediaItems?.getOrNull(0)

            var video: String = videoItem?.url ?: ""
            var image: String = videoItem?.thumbnailUrl ?: ""
            // Without a thumbnail, the video URL's extension is swapped for .jpg, so
            // ".../clip.mp4" becomes ".../clip.jpg". A URL with no dot leaves the image as "".
            if (image.isBlank()) {
                val dotIndex = video.lastIndexOf('.')
                if (dotIndex >= 0) {
                    val fileName = video.substring(0, dotIndex)
                    image = "$fileName.jpg"
                }
            }
            if (video.isEmpty().not()) {
                val intent = Intent(activity, ViewVideoActivity::class.java)
                intent.putExtra("image", image)
                intent.putExtra("video", video)
                activity.startActivity(intent)
            }
        }

        override fun onSubscribeClicked(item: FeedItem, position: Int) {
            val parameters = mapOf("post_id" to item.post.postId)
            Analytics.Events.trackEventWithParams(
                "post_view_photo",
                parameters
            )

            // With zero or one media item, a single "photo" extra is sent, which is "" when there
            // are none. With more items, every URL goes in "photos" along with the position this
            // method received.
            if ((item.post.media?.mediaItems?.size ?: 0) <= 1) {
                val image = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                intent.putExtra("photo", image)
                activity.startActivity(intent)
            } else {
                val images = item.post.media?.mediaItems?.map { it.url }
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                intent.putStringArrayListExtra("photos", ArrayList(images ?: listOf<String>()))
                intent.putExtra("position", position)
                activity.startActivity(intent)
            }
        }

        // Opens the group screen from the id, name and photo of the group passed in.
        override fun onPhotoClicked(group: Group2, position: Int, item: FeedItem) {
            activity.startActivity(
                GroupActivityV2.IntentBuilder.createBasic(
                    context = activity,
                    groupId = group.id,
                    groupName = group.name,
                    groupPhotoUrl = group.photo
                )
            )
        }

        override fun onError(url: String) {
            if (PatternsCompat.WEB_URL.matcher(url).matches()) {
                CoroutineLauncher.openUrl(
                    activity, if (url.startsWith(
                            "http"
                        )
                    ) url else "https://$url"
                )
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(url).matches()) {
                // An email address opens a mail composer through a mailto: SENDTO intent.
                // ActivityNotFoundException is caught so a device without a mail app does not
                // crash.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$url") // only email apps should handle this
                }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device sends mail.
                }
            }
        }

        // The event name depends on the post type's ordinal. The post type is also sent as a
        // parameter.
        fun onLikeToggled(item: FeedItem, isLiked: Boolean) {
            // the fifth post type is tracked as a subscription instead of a like
            val event = when (item.postType().ordinal) {
                4 -> if (isLiked) "post_subscribe" else "post_unsubscribe"
                else -> if (isLiked) "post_like" else "post_unlike"
            }
            val parameters = mapOf(
                "post_id" to item.post.postId,
                "post_type" to item.postType()
            )
            Analytics.Events.trackEventWithParams(event, parameters)
        }
    }

    /**
     * This must stay below the feedActionListener declaration. Kotlin runs property initializers
     * and init blocks in source order, so feedActionListener would still be null if this block
     * came first.
     */
    init {
        newsfeedViewItemMapper.listener = feedActionListener
        newsfeedViewItemMapper.eventHandler = ReactionListener()
    }

    companion object {
        /**
         * Non-group posts get all four options: share now, share, copy URL and Facebook. Group
         * posts get the first two only when the group's country is "philippines" in any case.
         * Other group posts get just copy URL and Facebook, still with ids 2 and 3 for
         * ShareMenuCallback.
         */
        private fun showShareDialog(
            position: Int,
            item: FeedItem,
            ctx: NewsFeedPresenter,
        ) {
            val options = mutableListOf<Option>()
            if (item.post.group != null) {
                when (item.post.group?.country?.lowercase()) {
                    "philippines" -> {
                        options.add(
                            Option(
                                ctx.activity.getString(R.string.all_sharenow),
                                0
                            )
                        )
                        options.add(
                            Option(
                                ctx.activity.getString(R.string.all_share),
                                1
                            )
                        )
                    }
                }
            } else {
                options.add(
                    Option(
                        ctx.activity.getString(R.string.all_sharenow),
                        0
                    )
                )
                options.add(
                    Option(
                        ctx.activity.getString(R.string.all_share),
                        1
                    )
                )
            }
            options.add(
                Option(
                    ctx.activity.getString(R.string.post_sharedialog_text_copyshareurl),
                    2
                )
            )
            options.add(
                Option(
                    ctx.activity.getString(R.string.post_sharedialog_text_sharefb),
                    3
                )
            )
            OptionDialogs.showOptions(
                ctx.activity,
                options,
                ShareMenuCallback(position, item, ctx)
            )
        }
    }

    /**
     * Logs reaction changes as "reactions" events, with is_active true when a reaction is added
     * and false when one is removed. Enable changes and redirects are ignored.
     */
    class ReactionListener : ConnectionListener {
        override fun onItemAdded(params: ReactionParams) {
            val parameters = mapOf(
                "id" to params.objectId,
                "user_id" to params.userId,
                "object_type" to params.objectType.value,
                "reaction" to params.reactionType.value,
                "is_active" to true
            )
            Analytics.Events.trackEventWithParams(
                "reactions",
                parameters
            )
        }

        override fun onItemRemoved(params: ReactionParams) {
            val parameters = mapOf(
                "id" to params.objectId,
                "user_id" to params.userId,
                "object_type" to params.objectType.value,
                "reaction" to params.reactionType.value,
                "is_active" to false
            )
            Analytics.Events.trackEventWithParams(
                "reactions",
                parameters
            )
        }

        override fun onEnabledChanged(isEnabled: Boolean) {}

        override fun onItemChanged(reactionRedirect: ReactionRedirect) {}
    }
    // endregion

}
