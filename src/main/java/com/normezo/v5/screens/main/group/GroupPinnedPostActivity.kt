/*
 * Shows one group's pinned posts as a paged, pull-to-refresh list, taking the group id from the
 * launching intent. onCreate builds a dependency component, wires the feed item factory to two
 * listener objects, and observes the news feed view model. Feed pages pass through the view
 * model's LiveData, are filtered to pinned posts, are turned into rows by the factory, and end up
 * in the adapter. Clicks on rows come back through the listeners, which open other screens, show
 * option dialogs or log analytics events. The scroll listener, the refresh action and the page
 * observers share the canLoadMore flag, which keeps more than one next-page fetch from starting at
 * a time.
 */
package com.normezo.v5.screens.main.group

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.content.Group as Group2
import app.content.Mention
import app.content.Post
import app.content.User
import app.databinding.ShimmerFeedBinding
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.feed.FeedItem
import app.education.EducationPresenter
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import app.feed.listeners.NewsFeedViewModel
import app.feed.postmenu.PostMenuListener
import app.feed.postmenu.ShareMenuListener
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.feed.reaction.ReactionViewModel
import app.main.CountryConfigViewModel
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.report.OptionDialogs
import app.usecase.UserUseCase
import androidx.core.util.PatternsCompat
import bridge.ConnectionListener
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.view.activity.BaseActivity
import com.normezo.view.activity.PostLikesActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.content.name

/**
 * The lateinit fields below are assigned at the top of onCreate. Reading any of them before that
 * call throws UninitializedPropertyAccessException.
 */
class GroupPinnedPostActivity : BaseActivity() {

    lateinit var userUseCase: UserUseCase
    lateinit var appCacheRepository: AppCache
    lateinit var locationProviderRepository: NewsFeedRepository
    lateinit var newsFeedViewModel: NewsFeedViewModel
    lateinit var reactionViewModel: ReactionViewModel
    lateinit var newsfeedViewItemMapper: FeedItemFactory
    lateinit var feedAdapter: EducationPresenter
    lateinit var pinnedPostsRepository: CountryConfigViewModel
    lateinit var binding: ShimmerFeedBinding
    /**
     * Read from the "ExtrasGroupId" extra in onCreate. It stays NO_GROUP_ID (0) when the extra is
     * absent, and it is used for the feed builder and the screen analytics.
     */
    private var groupId: Int = 0
    /**
     * The paging gate. The scroll listener sets it to false just before a next-page fetch, the
     * refresh action sets it back to true, and both page observers recompute it as offset <
     * totalCount.
     */
    var canLoadMore: Boolean = true

    /**
     * Registered as a field initializer so the registration happens before the activity starts, as
     * AndroidX requires. The callback ignores the result code, so returning from the post screen
     * in any way reloads the first page.
     */
    private val postActivityLauncher = registerForActivityResult(StartActivityForResult()) { newsFeedViewModel.fetchFeed(true) }

    /**
     * Uses the same callback as postActivityLauncher: any result reloads the first page.
     */
    val groupActivityLauncher = registerForActivityResult(StartActivityForResult()) { newsFeedViewModel.fetchFeed(true) }

    companion object {
        const val NO_GROUP_ID = 0

        @JvmStatic
        fun showPostShareDialog(activity: GroupPinnedPostActivity, item: FeedItem) {
            val options = mutableListOf(
                    OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_copyshareurl), 0),
                    OptionDialogs.Option(activity.getString(R.string.post_sharedialog_text_sharefb), 1))

            OptionDialogs.showOptions(activity, options, ShareMenuListener(item, activity))
        }
    }

    /**
     * Handed to newsfeedViewItemMapper in onCreate, so each row created by the factory reports its
     * clicks here.
     */
    private val newsFeedItemListener: FeedActionListener = object : FeedActionListener {
        // Opens the post through postActivityLauncher, so the list reloads when the post screen
        // returns. It passes the same extras as onPostClicked, with ExtrasIsGroupPage set to true.
        override fun onCommentClicked(item: app.feed.FeedItem, position: Int) {
            val intent = Intent(this@GroupPinnedPostActivity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasGroupId", item.post.group?.id)
            intent.putExtra("ExtrasIsGroupPage", true)
            postActivityLauncher.launch(intent)
            // The third argument is a page estimate from integer division: 14 rows give 0 and 32
            // rows give 2. The search keyword falls back to an empty string when the data source
            // has none.
            Analytics.Events.trackSearchResultChosen(
                    item.postType.label, newsFeedViewModel.dataSource.searchKeyword ?: "", (feedAdapter.itemCount / 15),
                    item.post.postId.toString(), newsFeedViewModel.dataSource.sortOrder?.eventName, null,
                    item.post.topics.map { it.id })
        }

        // A plain row tap does nothing here. Opening a post goes through onPostClicked instead.
        override fun onItemClicked(item: app.feed.FeedItem) {
        }

        override fun onShareClick(item: app.feed.FeedItem, position: Int) {
            showPostShareDialog(this@GroupPinnedPostActivity, item)
        }

        // Only the first media item is used. When a post has no media, video stays empty and
        // nothing opens.
        override fun onVideoClicked(item: app.feed.FeedItem) {
            Analytics.Events.trackEventWithParams("post_view_video", mapOf("post_id" to item.post.postId))
            val video = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
            var image = item.post.media?.mediaItems?.getOrNull(0)?.thumbnailUrl ?: ""
            val dotIndex = video.lastIndexOf('.')
            // With no thumbnail, the image name is built from the video URL by cutting at the
            // last dot and adding ".jpg". For example, "clip.mp4" becomes "clip.jpg". If there is
            // no dot, the image stays blank.
            if (image.isBlank() && dotIndex >= 0) {
                image = video.substring(0, dotIndex) + ".jpg"
            }
            if (video.isNotEmpty()) {
                val intent = Intent(this@GroupPinnedPostActivity, ViewVideoActivity::class.java)
                intent.putExtra("image", image)
                intent.putExtra("video", video)
                startActivity(intent)
            }
        }

        // Option ids are 0 edit, 1 delete, 2 follow, 3 unsubscribe and 4 report, and
        // PostMenuListener acts on the chosen id. The owner of the post gets edit (but not for
        // DISCUSSION posts) and delete. Everyone else gets follow or unsubscribe, chosen by the
        // isLiked argument, plus report.
        override fun onMenuClicked(item: app.feed.FeedItem, isLiked: Boolean, position: Int) {
            val options = mutableListOf<OptionDialogs.Option>()
            val mediaType = item.post.media?.type?.name?.lowercase()

            // When no cached user is returned, the post is treated as someone else's and the
            // non-owner options are built.
            val user = appCacheRepository.getUser(true)
            if (user != null && item.post.user.id == user.id) {
                if (item.postType != Post.PostType.DISCUSSION) {
                    options.add(OptionDialogs.Option(getString(R.string.all_edit), 0))
                }
                options.add(OptionDialogs.Option(getString(R.string.all_delete), 1))
            } else {
                if (!isLiked) {
                    options.add(OptionDialogs.Option(getString(R.string.feed_postitem_text_follow), 2))
                } else {
                    options.add(OptionDialogs.Option(getString(R.string.post_unsubscribe), 3))
                }
                options.add(OptionDialogs.Option(getString(R.string.feed_postitem_text_report), 4))
            }

            // A user with the "post:delete" role also gets delete on other people's posts. For
            // example, such a user sees Follow, Report, Delete on a post by someone else.
            if (userUseCase.hasAnyRole("post:delete")) {
                // The duplicate check compares option titles, so the owner, who already has
                // delete, is not given a second entry.
                if (!options.map { it.title }.contains(getString(R.string.all_delete))) {
                    options.add(OptionDialogs.Option(getString(R.string.all_delete), 1))
                }
            }
            OptionDialogs.showOptions(this@GroupPinnedPostActivity, options, PostMenuListener(this@GroupPinnedPostActivity, item, mediaType, position))
        }

        override fun onMentionClick(mention: Mention) {
            startActivity(ViewProfileActivity.newIntent(mention.user.id, this@GroupPinnedPostActivity))
        }

        // Shows the same dialog as onShareClick.
        override fun onShareClicked(item: app.feed.FeedItem, position: Int) {
            showPostShareDialog(this@GroupPinnedPostActivity, item)
        }

        override fun onLinkClicked(item: app.feed.FeedItem, url: String) {
            Analytics.Events.trackEventWithParams("post_open_link", mapOf("post_id" to item.post.postId.toString(), "url" to url, "post_type" to item.postType))
            openUrl(url)
        }

        override fun onPostClicked(item: app.feed.FeedItem, position: Int) {
            val intent = Intent(this@GroupPinnedPostActivity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasGroupId", item.post.group?.id)
            intent.putExtra("ExtrasIsGroupPage", true)
            postActivityLauncher.launch(intent)
            Analytics.Events.trackSearchResultChosen(
                    item.postType.label, newsFeedViewModel.dataSource.searchKeyword ?: "", (feedAdapter.itemCount / 15),
                    item.post.postId.toString(), newsFeedViewModel.dataSource.sortOrder?.eventName, null,
                    item.post.topics.map { it.id })
        }

        override fun onFollowToggle(item: app.feed.FeedItem, isChecked: Boolean, position: Int) {
            // This callback only logs analytics and sends no request from here. DISCUSSION posts
            // log subscribe or unsubscribe events, and every other type logs like or unlike
            // events.
            when (val contentType = item.postType) {
                Post.PostType.DISCUSSION -> Analytics.Events.trackEventWithParams(if (isChecked) "post_subscribe" else "post_unsubscribe",
                        mapOf("post_id" to item.post.postId, "post_type" to contentType))
                else -> Analytics.Events.trackEventWithParams(if (isChecked) "post_like" else "post_unlike",
                        mapOf("post_id" to item.post.postId, "post_type" to contentType))
            }
        }

        override fun onLinkItemClicked(item: app.feed.FeedItem, srxUrl: String) {
            Analytics.Events.trackEventWithParams("post_open_link_button", mapOf("post_id" to item.post.postId.toString(), "url" to srxUrl))
            openUrl(srxUrl)
        }

        override fun onReactionCountClick(item: app.feed.FeedItem) {
            val intent = Intent(this@GroupPinnedPostActivity, PostLikesActivity::class.java)
            intent.putExtra("type", item.postType)
            intent.putExtra("id", item.post.postId)
            startActivity(intent)
        }

        override fun onError(text: String) {
            if (PatternsCompat.WEB_URL.matcher(text).matches()) {
                val url = if (text.startsWith("http")) text else "https://$text"
                openUrl(url)
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                // ACTION_SENDTO with a mailto: URI hands the address to an email app.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:$text")
                startActivity(emailIntent)
            }
        }

        override fun onGroupClicked(group: Group2, position: Int, item: app.feed.FeedItem) {
            startActivity(GroupActivityV2.IntentBuilder.createBasic(this@GroupPinnedPostActivity, group.id, group.name, group.photo))
        }

        // With zero or one media item, a single "photo" extra is sent, which is empty when there
        // is no media. With two or more, every URL is sent as the "photos" list, along with the
        // position given to this callback.
        override fun onPhotoClicked(item: app.feed.FeedItem, position: Int) {
            Analytics.Events.trackEventWithParams("post_view_photo", mapOf("post_id" to item.post.postId))
            val mediaSize = item.post.media?.mediaItems?.size ?: 0
            if (mediaSize <= 1) {
                val photo = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
                val intent = Intent(this@GroupPinnedPostActivity, ViewPhotoActivity::class.java)
                intent.putExtra("photo", photo)
                startActivity(intent)
            } else {
                val photos: List<String> = item.post.media?.mediaItems?.map { media -> media.url } ?: listOf()
                val intent = Intent(this@GroupPinnedPostActivity, ViewPhotoActivity::class.java)
                intent.putStringArrayListExtra("photos", ArrayList(photos))
                intent.putExtra("position", position)
                startActivity(intent)
            }
        }

        override fun onUserClicked(user: User, item: app.feed.FeedItem) {
            Analytics.Events.trackEventWithParams("post_open_profile", mapOf("post_id" to item.post.postId.toString(), "user_id" to user.id.toString()))
            startActivity(ViewProfileActivity.newIntent(user.id, this@GroupPinnedPostActivity))
        }
    }

    /**
     * Installed as the factory's eventHandler. Progress and redirect events are forwarded to
     * reactionViewModel, while add and remove events only log a "reactions" event, with is_active
     * set to true or false.
     */
    private val reactionListener: ConnectionListener = object : ConnectionListener {
        override fun onEnabledChanged(show: Boolean) {
            reactionViewModel.setProgress(show)
        }

        // The redirect goes to reactionEvent, whose observer in onCreate opens ReactionActivity.
        override fun onItemChanged(reactionRedirect: ReactionRedirect) {
            reactionViewModel.setReactionEvent(reactionRedirect)
        }

        override fun onItemAdded(params: ReactionParams) {
            Analytics.Events.trackEventWithParams("reactions", mapOf("id" to params.objectId, "user_id" to params.userId, "object_type" to params.objectType.value,
                    "reaction" to params.reactionType.value, "is_active" to true))
        }

        override fun onItemRemoved(params: ReactionParams) {
            Analytics.Events.trackEventWithParams("reactions", mapOf("id" to params.objectId, "user_id" to params.userId, "object_type" to params.objectType.value,
                    "reaction" to params.reactionType.value, "is_active" to false))
        }
    }

    /**
     * The toolbar up arrow acts like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /** A link opens in the browser. */
    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Every lateinit dependency is assigned before super.onCreate. As a result, all of them are
     * set before any later line of this method, including the observers, uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = DaggerAppComponent.builder()
                .appModule(ActivityHolder(this))
                .componentModule(NormeZo.get(this).appComponent())
                .build()

        userUseCase = appComponent.createNavigatorViewModel()
        appCacheRepository = appComponent.appModule.getLogger()
        locationProviderRepository = appComponent.provideConfigStore()
        newsFeedViewModel = appComponent.createGalleryViewModel()
        reactionViewModel = appComponent.createAuthViewModel()
        newsfeedViewItemMapper = appComponent.cpdViewModelProvider.get()
        // Each activity instance creates its own adapter, so the rows do not outlive the screen.
        feedAdapter = EducationPresenter()
        pinnedPostsRepository = appComponent.createProfileViewModel()
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_pinned_post)
        groupId = intent.getIntExtra("ExtrasGroupId", NO_GROUP_ID)

        binding.toolbarBinding.setTitle(getString(R.string.groups_pinned_posts))
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Both listeners must be attached to the factory before the first rows are created, or
        // those rows would have no click or reaction handlers.
        newsfeedViewItemMapper.listener = newsFeedItemListener
        newsfeedViewItemMapper.eventHandler = reactionListener

        val layoutManager = LinearLayoutManager(this)
        binding.shimmerList.setLayoutManager(layoutManager)
        binding.shimmerList.setAdapter(feedAdapter)
        // The scroll listener keeps a reference to this activity so it can read and reset
        // canLoadMore and start next-page fetches.
        binding.shimmerList.addOnScrollListener(ScrollListener(layoutManager, this))
        // Pull-to-refresh clears the list and loads it again.
        binding.swipeRefresh.setOnRefreshListener {
            // Clearing the adapter first lets the loading observer show the placeholder rows again
            // during the reload. Resetting canLoadMore re-enables paging that an earlier end of
            // feed had switched off.
            feedAdapter.removeAllItems()
            canLoadMore = true
            newsFeedViewModel.fetchFeed(true)
        }

        // A reaction picked on a post opens the reactions of that post.
        reactionViewModel.reactionEvent.observe(this, Observer { event ->
            event.take()?.let { redirect ->
                val intent = Intent(this@GroupPinnedPostActivity, ReactionActivity::class.java)
                intent.putExtra("ExtrasObjectType", redirect.objectType.value)
                intent.putExtra("ExtrasPostId", redirect.objectId)
                startActivity(intent)
            }
        })

        // The placeholder rows show while a first page loads with nothing shown yet.
        newsFeedViewModel.loadingView.observe(this, Observer { isLoading ->
            if (isLoading && feedAdapter.isEmpty()) {
                binding.shimmerList.showShimmerAdapter()
            } else {
                binding.shimmerList.hideShimmerAdapter()
                binding.swipeRefresh.setRefreshing(false)
            }
        })

        // The group's pinned posts are the ones shown: a first page replaces the list, a later
        // page is added after it; paging stops when the group has no more posts.
        newsFeedViewModel.feedItemsView.observe(this, Observer { feedList ->
            feedAdapter.setItems(newsfeedViewItemMapper.createItems(feedList.filter { it.post.isPinned }, TextItem.HeaderType.GroupPinned))
            canLoadMore = newsFeedViewModel.dataSource.offset < newsFeedViewModel.dataSource.totalCount
        })

        // Later pages are appended after the rows already shown. The empty-state text is set only
        // here, and only when the list is still empty after the append.
        newsFeedViewModel.moreItemsView.observe(this, Observer { feedList ->
            feedAdapter.addItems(newsfeedViewItemMapper.createItems(feedList.filter { it.post.isPinned }, TextItem.HeaderType.GroupPinned))
            canLoadMore = newsFeedViewModel.dataSource.offset < newsFeedViewModel.dataSource.totalCount
            if (feedAdapter.isEmpty()) {
                findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.all_post_placeholder)
            }
        })

        // The feed must be scoped to this group before the first fetch below, or that fetch would
        // not be limited to the group.
        newsFeedViewModel.updateFeedBuilder {
            // The feed builder's excludedIds is set to a one-item list holding groupId. With no
            // extra, that list holds 0.
            excludedIds = listOf(groupId)
        }

        // true requests the first page. Its result arrives through feedItemsView, while later
        // pages come through moreItemsView.
        newsFeedViewModel.fetchFeed(true)
        feedAdapter.setLifecycleOwner(this)

        // The screen event carries the group id read from the intent, which is 0 when no extra was
        // given.
        Analytics.Events.trackScreenWithProperties("screen_group_pinned_posts", hashMapOf("group_id" to groupId))
    }

    /**
     * Triggers a next-page fetch when the last row comes into view during a downward scroll.
     */
    private class ScrollListener(private val manager: LinearLayoutManager, private val activity: GroupPinnedPostActivity) : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls (dy < 0) and layout passes (dy 0) are ignored, so paging starts
                // only while moving toward the end.
                if (dy > 0) {
                    val visibleItemCount = manager.childCount
                    val totalItemCount = manager.itemCount
                    val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    // With 5 rows on screen, the first visible row at 15 and 20 rows in all, 5 +
                    // 15 >= 20 and a fetch starts. canLoadMore is cleared before the fetch so that
                    // further scroll events do not start duplicates until an observer recomputes
                    // it.
                    if (activity.canLoadMore && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        activity.run {
                            canLoadMore = false
                            newsFeedViewModel.fetchFeed(false)
                        }
                    }
                }
            }
        }
}
