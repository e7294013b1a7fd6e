/*
 * Shows a feed set to AnalyticsEvent.MY_LIKED_POSTS as a paged, pull-to-refresh list, and turns
 * each tap on a row into a screen, a menu, a reaction call or an analytics event. onCreate builds
 * the dependency component, fills the lateinit fields, wires the RecyclerView and the view model
 * observers, and only then starts the first fetch. Rows reach the activity through the two
 * listener objects given to newsFeedItemMapper: reactionListener forwards to ReactionViewModel,
 * and newsFeedActionListener opens screens and menus. Paging is shared with
 * PaginationScrollListener through the public canLoadMore flag and newsfeedVM. Posts opened in
 * PostActivity come back through postLauncher, which reloads their row.
 */
package com.normezo.v5.screens.main.others.liked

import app.education.EducationPresenter as NewsFeedItemAdapter
import android.app.Activity
import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.post.ui.ToolbarActivity
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostLikesActivity
import app.main.CountryConfigViewModel
import app.content.Group as Group2
import app.content.Mention
import app.content.Post.PostType
import app.content.User
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.databinding.ActivityLikedPostsBinding
import app.di2.AppComponent
import app.report.OptionDialogs
import app.model.enums.AnalyticsEvent
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.feed.FeedItem
import com.google.gson.Gson
import bridge.ConnectionListener
import app.screens.callbacks2.LikedPostsListener
import app.logging.AppUtils
import app.liked.LikedPostMenuListener
import app.liked.SharePostMenuListener
import app.di3.ActivityHolder
import app.misc.CoroutineLauncher
import app.misc.PostMapper
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import app.feed.listeners.NewsFeedViewModel
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.feed.reaction.ReactionViewModel
import app.newsfeed3.ListUpdateObserver2 as ListUpdateObserver
import app.usecase.UserUseCase
import androidx.core.util.PatternsCompat
import java.util.Locale

class LikedPostsActivity : ToolbarActivity() {

    /**
     * Every lateinit field here is assigned in onCreate before any listener or observer can run;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feedAdapter: NewsFeedItemAdapter

    lateinit var newsfeedVM: NewsFeedViewModel

    lateinit var reactionVM: ReactionViewModel

    lateinit var appCache: AppCache

    lateinit var sessionStore: NewsFeedRepository

    lateinit var newsFeedItemMapper: FeedItemFactory

    lateinit var userUseCase: UserUseCase

    lateinit var remoteConfigViewModel: CountryConfigViewModel

    lateinit var binding: ActivityLikedPostsBinding

    /**
     * Gate for loading the next page. PaginationScrollListener fetches only while this is true and
     * clears it first, so one scroll burst causes one fetch. Only the endReached observer sets it
     * back, and it stays false until that observer first sees a value other than true.
     */
    var canLoadMore: Boolean = false


    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; registering later, for example from a click, throws
     * IllegalStateException.
     */
    val postLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // PostActivity answers RESULT_OK with "ExtrasPosition" when the post changed or was
        // deleted; that row reloads its post. A missing extra reads as 0.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let {
                    val position = it.getIntExtra("ExtrasPosition", 0)
                    feedAdapter.updateItem(position, TextItem.Reload)
                }
            }
        }
    }

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let {
                    val position = it.getIntExtra("ExtrasPosition", 0)
                    feedAdapter.updateItem(position, TextItem.Reload)
                }
            }

            else -> {}
        }
    }

    /**
     * Receives reaction events from feed rows through newsFeedItemMapper.eventHandler. Add and
     * remove each call the view model, then log a "reactions" event; the two events differ only in
     * is_active.
     */
    val reactionListener = object : ConnectionListener {
        override fun onItemAdded(params: ReactionParams) {
            reactionVM.performReaction(params)

            Analytics.Events.trackEventWithParams(
                "reactions", mapOf(
                    "id" to params.objectId,
                    "user_id" to params.userId,
                    "object_type" to params.objectType.value,
                    "reaction" to params.reactionType.value,
                    "is_active" to true
                )
            )
        }

        // The redirect goes to the view model, and the reactionEvent observer in onCreate then
        // redraws the whole list.
        override fun onItemChanged(redirect: ReactionRedirect) {
            reactionVM.setReactionEvent(redirect)
        }

        override fun onItemRemoved(params: ReactionParams) {
            reactionVM.removeReaction(params)

            Analytics.Events.trackEventWithParams(
                "reactions", mapOf(
                    "id" to params.objectId,
                    "user_id" to params.userId,
                    "object_type" to params.objectType.value,
                    "reaction" to params.reactionType.value,
                    "is_active" to false
                )
            )
        }

        // Drives reactionVM.progress, which onCreate mirrors onto the pull-to-refresh spinner.
        override fun onEnabledChanged(enabled: Boolean) {
            reactionVM.setProgress(enabled)
        }
    }

    /**
     * Handles taps from feed rows through newsFeedItemMapper.listener. Each handler's action is
     * set by its body; for example, onShareClicked opens PostLikesActivity and onDeleteClicked
     * opens ViewVideoActivity.
     */
    val newsFeedActionListener = object : FeedActionListener {

        // Opens the post in PostActivity through postLauncher, so a RESULT_OK reply can reload
        // this row. The row position travels as "ExtrasPosition" and the whole item as Gson JSON,
        // and ExtrasIsLiked is true only when myReaction is LIKE. The third tracking argument is
        // the adapter's row count divided by 15 with integer division: 31 rows gives 2 and 14 rows
        // gives 0.
        override fun onLikeClicked(item: FeedItem, position: Int) {
            val intent = Intent(this@LikedPostsActivity, PostActivity::class.java).apply {
                putExtra("ExtrasID", item.post.postId)
                putExtra("ExtrasPosition", position)
                putExtra("ExtrasIsLiked", (item.post.myReaction == ReactionType.LIKE))
                putExtra("ExtrasIsFollowed", item.post.isFollowed)
                putExtra("ExtrasIsPinned", item.post.isPinned)
                putExtra("ExtrasType", ContentType.POST.value)
                putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
                putExtra("ExtrasGroupId", item.post.group?.id)
            }

            postLauncher.launch(intent)

            // Track analytics
            Analytics.Events.trackSearchResultChosen(
                item.postType.label,
                newsfeedVM.dataSource.analyticsEvent.eventName,
                (feedAdapter.itemCount / 15),
                item.post.postId.toString(),
                newsfeedVM.dataSource.sortOrder?.eventName,
                newsfeedVM.dataSource.postType?.label,
                item.post.topics.map { it.id }
            )
        }

        // Sends the same intent and the same tracking as onLikeClicked, so both paths open the
        // post screen with identical extras.
        override fun onMenuClicked(item: FeedItem, position: Int) {
            val intent = Intent(this@LikedPostsActivity, PostActivity::class.java).apply {
                putExtra("ExtrasID", item.post.postId)
                putExtra("ExtrasPosition", position)
                putExtra("ExtrasIsLiked", (item.post.myReaction == ReactionType.LIKE))
                putExtra("ExtrasIsFollowed", item.post.isFollowed)
                putExtra("ExtrasIsPinned", item.post.isPinned)
                putExtra("ExtrasType", ContentType.POST.value)
                putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
                putExtra("ExtrasGroupId", item.post.group?.id)
            }

            postLauncher.launch(intent)

            // Track analytics
            Analytics.Events.trackSearchResultChosen(
                item.postType.label,
                newsfeedVM.dataSource.analyticsEvent.eventName,
                (feedAdapter.itemCount / 15),
                item.post.postId.toString(),
                newsfeedVM.dataSource.sortOrder?.eventName,
                newsfeedVM.dataSource.postType?.label,
                item.post.topics.map { it.id }
            )
        }

        // This handler and onReactionClicked both show the share menu built by
        // showItemShareOptions.
        override fun onCommentClicked(item: FeedItem, position: Int) {
            showItemShareOptions(position, item, this@LikedPostsActivity)
        }

        override fun onReactionClicked(item: FeedItem, position: Int) {
            showItemShareOptions(position, item, this@LikedPostsActivity)
        }

        // Opens PostLikesActivity for this post, passing its post type as "type" and its id as
        // "id".
        override fun onShareClicked(item: FeedItem) {
            startActivity(Intent(this@LikedPostsActivity, PostLikesActivity::class.java).apply {
                putExtra("type", item.postType)
                putExtra("id", item.post.postId)
            })
        }

        // Row taps themselves do nothing here.
        override fun onItemClicked(item: FeedItem) {
        }

        // Opens the photo viewer. With two or more media items, every url goes as "photos" and
        // flag goes as the start position. With one item or none, only the first url goes as
        // "photo", or an empty string when there is no media.
        override fun onSubscribeClicked(item: FeedItem, flag: Int) {
            Analytics.Events.trackEventWithParams("post_view_photo", mapOf("post_id" to item.post.postId))

            val images = item.post.media?.mediaItems

            val size = images?.size ?: 0

            if (size > 1) {
                val uris = images?.map { it.url } ?: listOf()
                startActivity(Intent(this@LikedPostsActivity, ViewPhotoActivity::class.java).apply {
                    putStringArrayListExtra("photos", ArrayList<String>(uris))
                    putExtra("position", flag)
                })
            } else {
                val uri = images?.getOrNull(0)?.url ?: ""
                startActivity(Intent(this@LikedPostsActivity, ViewPhotoActivity::class.java).apply {
                    putExtra("photo", uri)
                })
            }
        }

        // Opens the post's group page from the group's id, name and photo.
        override fun onPhotoClicked(group: Group2, position: Int, item: FeedItem) {
            startActivity(
                GroupActivityV2.IntentBuilder.createBasic(
                    context = this@LikedPostsActivity,
                    groupId = group.id,
                    groupName = group.name,
                    groupPhotoUrl = group.photo,
                )
            )
        }

        // Opens the video player for the first media item. The analytics event is sent first, so
        // it is logged even when that item has no url and nothing opens.
        override fun onDeleteClicked(item: FeedItem) {
            Analytics.Events.trackEventWithParams("post_view_video", mapOf("post_id" to item.post.postId))

            val videoUrl = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
            val videoCover = item.post.media?.mediaItems?.getOrNull(0)?.thumbnailUrl ?: ""

            // Without a thumbnail the cover is the video url cut at its last dot with ".jpg"
            // added, for example "clip.mp4" becomes "clip.jpg"; a url without a dot just gets
            // ".jpg" added.
            val imageUrl = if (videoCover.isBlank()) "${videoUrl.substringBeforeLast('.')}.jpg" else videoCover

            if (videoUrl.isNotEmpty()) {
                startActivity(Intent(this@LikedPostsActivity, ViewVideoActivity::class.java).apply {
                    putExtra("image", imageUrl)
                    putExtra("video", videoUrl)
                })
            }
        }

        // Builds the post's option menu. Each Option's second argument is its id: 0 edit, 1
        // delete, 2 follow, 3 unsubscribe, 4 report. LikedPostMenuListener is given the item, the
        // media type name and the position.
        override fun onVoteClicked(item: FeedItem, isSubscribed: Boolean, position: Int) {
            val currentUser = appCache.getUser(true)
            val postType = item.postType

            val categoryName = item.post.media?.type?.let { PostMapper.mediaTypeName(it) }

            val options = arrayListOf<OptionDialogs.Option>()

            // The author gets edit, except on DISCUSSION posts, plus delete. Anyone else gets
            // follow or unsubscribe, chosen by isSubscribed, plus report. With no cached user, the
            // else branch applies.
            if (currentUser != null && item.post.user.id == currentUser.id) {
                if (postType != PostType.DISCUSSION) options += OptionDialogs.Option(getString(R.string.all_edit), 0)
                options += OptionDialogs.Option(getString(R.string.all_delete), 1)
            } else {
                if (!isSubscribed) {
                    options += OptionDialogs.Option(getString(R.string.feed_postitem_text_follow), 2)
                } else {
                    options += OptionDialogs.Option(getString(R.string.post_unsubscribe), 3)
                }
                options += OptionDialogs.Option(getString(R.string.feed_postitem_text_report), 4)
            }

            // A user with the "post:delete" role also gets delete on other people's posts. The
            // check compares titles, so the author's own delete entry is not added twice.
            if (userUseCase.hasAnyRole("post:delete") &&
                options.map { it.title }.contains(getString(R.string.all_delete)).not()) {
                options += OptionDialogs.Option(getString(R.string.all_delete), 1)
            }

            OptionDialogs.showOptions(activity = this@LikedPostsActivity, options = options,
                listener = LikedPostMenuListener(this@LikedPostsActivity, item, categoryName, position))
        }

        override fun onError(text: String) {
            if (PatternsCompat.DOMAIN_NAME.matcher(text).matches()) {
                var url = text
                if (!url.startsWith("http")) url = "https://$url"
                CoroutineLauncher.openExternalUrl(this@LikedPostsActivity, url)
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                startActivity(Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$text")
                })
            }
        }

        // Logs the tap and opens the tagged user's profile. When there is no cached current user,
        // 0 is passed as the current id.
        override fun onTagClicked(user: User, item: FeedItem) {
            Analytics.Events.trackEventWithParams("post_open_profile", mapOf(
                "post_id" to item.post.postId.toString(),
                "user_id" to user.id.toString()
            ))

            val userID = user.id

            val role = PostMapper.roleName(user.role)

            val currentUserId = appCache.getUser(true)?.id ?: 0

            CoroutineLauncher.openProfile(this@LikedPostsActivity, userID, currentUserId, role)
        }

        // Opens a mentioned user's profile the same way as onTagClicked, but without analytics.
        override fun onUserClicked(friend: Mention) {
            val user = friend.user

            val userID = user.id

            val role = PostMapper.roleName(user.role)

            val currentUserId = appCache.getUser(true)?.id ?: 0

            CoroutineLauncher.openProfile(this@LikedPostsActivity, userID, currentUserId, role)
        }

        // Opens the link through openDeepLink, whereas onLinkClicked opens a web view with an
        // empty third argument.
        override fun onReportClicked(item: FeedItem, srxUrl: String) {
            Analytics.Events.trackEventWithParams("post_open_link", mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to srxUrl,
                "post_type" to item.postType
            ))

            CoroutineLauncher.openDeepLink(this@LikedPostsActivity, srxUrl)
        }

        // Only logs analytics. DISCUSSION posts log post_subscribe or post_unsubscribe, every
        // other type logs post_like or post_unlike, and isActive picks between the pair.
        override fun onHideClicked(item: FeedItem, isActive: Boolean) {

            val postType = item.postType

            val eventName = when (postType) {
                PostType.DISCUSSION -> {
                    if (isActive) "post_subscribe" else "post_unsubscribe"
                }
                else -> {
                    if (isActive) "post_like" else "post_unlike"
                }
            }

            Analytics.Events.trackEventWithParams(eventName, mapOf(
                "post_id" to item.post.postId,
                "post_type" to postType
            ))
        }

        override fun onLinkClicked(item: FeedItem, srxUrl: String) {
            Analytics.Events.trackEventWithParams("post_open_link_button", mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to srxUrl
            ))

            CoroutineLauncher.openWebView(this@LikedPostsActivity, srxUrl, "")
        }
    }

    /**
     * Hides the soft keyboard for the focused view before going back. A failure there is logged
     * and does not stop the back navigation, and returning true marks the up event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        try {
            currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (e: Exception) {
            AppUtils.logErrorFor(applicationContext, javaClass, e)
        }
        onBackPressed()
        return true
    }

    /**
     * Dependencies are built first because the launchers, listeners and observers all read the
     * lateinit fields.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // The component is built for this activity from an ActivityHolder wrapping it plus the
        // component held by NormeZo for this context.
        val appComponent = AppComponent.AppComponentBuilder().apply {
            appModule = ActivityHolder(this@LikedPostsActivity)
            componentModule = NormeZo[this@LikedPostsActivity].component
        }.build()

        feedAdapter = NewsFeedItemAdapter()
        newsfeedVM = appComponent.createGalleryViewModel()
        reactionVM = appComponent.createAuthViewModel()
        appCache = appComponent.appModule.getLogger()
        sessionStore = appComponent.provideConfigStore()
        newsFeedItemMapper = appComponent.cpdViewModelProvider.get()
        userUseCase = appComponent.createNavigatorViewModel()
        remoteConfigViewModel = appComponent.createProfileViewModel()


        binding = ActivityLikedPostsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.statusText.visibility = View.GONE

        Analytics.trackScreen("screen_liked_post")

        val manager = LinearLayoutManager(this@LikedPostsActivity).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.shimmerList.layoutManager = manager
        binding.shimmerList.adapter = feedAdapter
        // With no item animator, row updates such as Reload redraw without change animations.
        binding.shimmerList.itemAnimator = null
        // Clearing first leaves exactly one pagination listener attached, even if this code runs
        // again.
        binding.shimmerList.clearOnScrollListeners()
        binding.shimmerList.addOnScrollListener(PaginationScrollListener(manager, this))

        // Rows raise their reaction events and tap events through these two listeners.
        newsFeedItemMapper.eventHandler = reactionListener
        newsFeedItemMapper.listener = newsFeedActionListener

        // Pull to refresh starts a fetch with isNewFetch = true, whereas PaginationScrollListener
        // fetches with false.
        binding.refreshLayout.setOnRefreshListener {
            newsfeedVM.fetchFeed(isNewFetch = true)
        }

        // Group headers are used when the remote config enables groups, and normal headers
        // otherwise.
        val headerType = if (remoteConfigViewModel.isGroupsEnabled()) TextItem.HeaderType.Group
        else TextItem.HeaderType.Normal

        // Results of a new fetch and of later pages go to separate observers, both given the same
        // header type.
        newsfeedVM.feedItemsView.observe(this, LikedPostsListener(this, headerType))
        newsfeedVM.moreItemsView.observe(this, ListUpdateObserver(this, headerType, 1))
        // Paging is allowed again only while the feed has not reached its end.
        newsfeedVM.endReached.observe(this) {
            canLoadMore = it != true
        }

        // Any reaction event redraws every row, because the observer ignores the event's value.
        reactionVM.reactionEvent.observe(this) {
            feedAdapter.notifyDataSetChanged()
        }
        // The spinner follows the progress flag that reactionListener sets through
        // onEnabledChanged.
        reactionVM.progress.observe(this) { loading ->
            binding.refreshLayout.isRefreshing = loading.value
        }

        // Restricts the feed to the posts the user has liked
        newsfeedVM.updateFeedBuilder {
            analyticsEvent = AnalyticsEvent.MY_LIKED_POSTS
        }

        // The first load runs after the feed builder update, so it already carries MY_LIKED_POSTS.
        newsfeedVM.fetchFeed(isNewFetch = true)

        feedAdapter.attach(this)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarBinding.setTitle(getString(R.string.title_liked_posts))
    }

    companion object {

        /**
         * Builds the share menu. Group posts get share now (0) and share (1) only when the group's
         * country is "philippines" in any letter case; posts with no group always get both. Copy
         * share url (2) and Facebook share (3) are always added. For example, a group whose
         * country is "Philippines" gets all four options, while a group with a null country gets
         * only the last two.
         */
        fun showItemShareOptions(position: Int, item: FeedItem, activity: LikedPostsActivity) {
            val options = arrayListOf<OptionDialogs.Option>()

            val group = item.post.group
            if (group != null) {
                if (group.country?.lowercase(Locale.ROOT) == "philippines") {
                    options += OptionDialogs.Option(activity.getString(R.string.all_sharenow), 0)
                    options += OptionDialogs.Option(activity.getString(R.string.all_share), 1)
                }
            } else {
                options += OptionDialogs.Option(activity.getString(R.string.all_sharenow), 0)
                options += OptionDialogs.Option(activity.getString(R.string.all_share), 1)
            }

            options += OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_copyshareurl), 2)
            options += OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_sharefb), 3)

            OptionDialogs.showOptions(activity = activity, options = options,
                listener = SharePostMenuListener(position, item, activity))
        }
    }
}
