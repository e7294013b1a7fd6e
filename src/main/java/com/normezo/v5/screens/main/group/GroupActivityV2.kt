/*
 * Drives one group's page. onCreate injects dependencies, shows the intent's name and photo, wires
 * the list, buttons and view-model observers, then asks groupsViewModel for the group. Each loaded
 * group (groupDetail) rebuilds the two header rows through showGroup, which reloads the posts.
 * newsfeedViewModel answers with a first page or later pages, and showPosts puts them below those
 * rows, while canLoadMore keeps scroll paging to one request at a time. Joins, leaves and
 * post-screen results come back through observers and activity-result launchers; each reloads the
 * group and sets RESULT_OK for the caller. An EventBus subscription reloads the posts when an
 * upload finishes.
 */
package com.normezo.v5.screens.main.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.content.Group as Group2
import app.databinding.GroupPageBinding
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.dialog.listeners.OptionsFragment
import app.education.EducationPresenter
import app.feed.FeedItem
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import app.feed.listeners.NewsFeedViewModel
import app.feed.postmenu.GroupPostCoroutine
import app.feed.postmenu.GroupsViewModel
import app.feed.postmenu.LeaveGroupAction
import app.misc.ImageLoader
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.repository.AppCache
import app.search.SearchTask
import app.ui.TextButtonDialog
import app.utils.ErrorMessenger
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.groups.GroupActivity
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity
import app.report.GroupExclusiveDialogFragment
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.view.activity.BaseActivity
import com.scottyab.rootbeer.RootBeer
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * One group's page: a header (name, members, about, join button), the chips that open its pinned
 * posts and its description (the members and about tabs), then the group's posts, which load a
 * page at a time as the list scrolls. Members leave the group from the option menu and post into
 * it with the create button; the search button searches the group's posts.
 */
class GroupActivityV2 : BaseActivity() {

    companion object {
        /**
         * Used as the group id when the intent has none, and as the index passed to join.
         */
        const val DEFAULT_INDEX = 0

        /** Group.privacy of a private group (app.mapper's privacy code). */
        const val PRIVATE_GROUP = 2

        /** The page of group [groupId]; the name and photo show until the group has loaded. */
        @JvmStatic
        fun createIntent(context: Context, groupId: Int, groupName: String?, groupPhotoUrl: String?): Intent =
            Intent(context, GroupActivityV2::class.java)
                .putExtra("ExtrasID", groupId)
                .putExtra("ExtrasName", groupName)
                .putExtra("ExtrasPhoto", groupPhotoUrl)

        /**
         * Builds the same intent as createIntent.
         */
        @JvmStatic
        fun newIntent(context: Context, groupId: Int, groupName: String?, groupPhotoUrl: String?): Intent =
            createIntent(context, groupId, groupName, groupPhotoUrl)

        /** The page of the group of post [postId] (row [position] of the caller's list). */
        @JvmStatic
        fun createIntentForPost(context: Context, groupId: Int, groupName: String?, slug: String?, postId: Int, position: Int): Intent =
            createIntent(context, groupId, groupName, null)
                .putExtra("ExtrasSlug", slug)
                .putExtra("ExtrasPostId", postId)
                .putExtra("ExtrasPosition", position)
    }

    /**
     * Builds the same basic intent as createIntent, reached through this nested object.
     */
    object IntentBuilder {
        @JvmStatic
        fun createBasic(context: Context, groupId: Int, groupName: String?, groupPhotoUrl: String?): Intent =
            createIntent(context, groupId, groupName, groupPhotoUrl)
    }

    /**
     * Set by the component at the start of onCreate. Reading a lateinit before then throws.
     */
    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var groupsViewModel: GroupsViewModel

    @Inject
    lateinit var newsfeedViewModel: NewsFeedViewModel

    /**
     * Created in onCreate. Its isRooted result goes with each analytics identifyUser call.
     */
    lateinit var rootBeer: RootBeer

    /**
     * Set by setContentView in onCreate. Every view access below goes through it.
     */
    lateinit var binding: GroupPageBinding

    /**
     * Turns feed posts into rows whose taps go to feedListener. Set in onCreate.
     */
    lateinit var newsfeedItemMapper: FeedItemFactory

    /** The rows: the header and the category chips first, then the posts. */
    val groupPageAdapter = EducationPresenter()

    /**
     * Live view of the adapter's rows. Once a group has shown, index 0 and 1 are the header and
     * category rows.
     */
    val items: List<SimpleAdapterItem> get() = groupPageAdapter.items

    /**
     * Read from the intent's ExtrasID, and 0 (DEFAULT_INDEX) when missing.
     */
    @JvmField
    var groupId: Int = 0

    /** The name and the icon shown: the first values win, later updates of the group keep them. */
    var groupName: String = ""
    var groupIcon: String = ""

    /**
     * Gates scroll paging: false while a first or next page is pending, then set from hasMoreItems
     * by showPosts.
     */
    var canLoadMore = true

    /**
     * Dismissed when a leave succeeds. A null value skips the dismiss.
     */
    var loadingDialog: OptionsFragment? = null

    /**
     * Holds the leave dialog that showGroupMenu shows.
     */
    var bottomSheet: TextButtonDialog? = null

    /**
     * Fragment tag for both the exclusive-group dialog and the settings dialog.
     */
    val tag: String = "GroupActivityV2"

    /** Joins the group from the header's button. */
    val headerListener = object : GroupHeaderItem.OnGroupClickListener {
        override fun onClick(group: Group2) {
            Analytics.Events.trackEventWithParams("group_join", mapOf("group_id" to group.id))
            // An exclusive (private) group is joined with its access code, on the access-code screen.
            if (group.privacy == PRIVATE_GROUP) {
                GroupExclusiveDialogFragment().apply {
                    callback = GroupExclusiveDialogFragment.OnConfirmListener {
                        // accessCodeLauncher is declared below, but it is only read when the
                        // confirm fires, after the activity is built.
                        accessCodeLauncher.launch(Intent(this@GroupActivityV2, GroupJoinExclusiveActivity::class.java))
                    }
                }.show(supportFragmentManager, tag)
                // Skips the direct join, so a private group joins only through the access-code
                // result.
                return
            }
            // Open groups join at once. The answer comes back through joinResult, observed in
            // onCreate.
            groupsViewModel.join(group.id, DEFAULT_INDEX)
        }
    }

    /** A join on the access-code screen reloads the group: its page turns member (and My groups reloads on return). */
    private val accessCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The reload reaches showGroup, which shows the member controls once canJoin is false.
            groupsViewModel.getGroup(groupId)
            // Tells the caller that the membership changed.
            setResult(RESULT_OK)
        }
    }

    /** Category 0 opens the pinned posts; 1 the group's description, with its members. */
    val groupCategoryListener = object : GroupProfileCategoryItem.GroupProfileCategoryListener {
        override fun onClick(group: Group2, category: GroupProfileCategoryItem.Category) {
            // showGroup only builds ids 0 and 1, and any id other than 0 takes the else branch.
            when (category.id) {
                0 -> startActivity(
                    Intent(this@GroupActivityV2, GroupPinnedPostActivity::class.java)
                        .putExtra("ExtrasGroupId", group.id)
                )
                // The members and about tabs (GroupActivity), with the group's acronym as its title.
                else -> startActivity(
                    Intent(this@GroupActivityV2, GroupActivity::class.java)
                        .putExtra("ExtrasID", group.id)
                        .putExtra("ExtrasAlias", group.name)
                        .putExtra("ExtrasName", group.name)
                        .putExtra("ExtrasAcronym", group.acronym)
                        .putExtra("ExtrasAbout", group.about)
                )
            }
        }
    }

    /** The post screen: its result changes, removes or (after a join there) reloads the group. */
    private val postLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without a data intent leaves the list as it is.
            result.data?.also {
                // A missing position falls back to -1 and is passed on unchanged.
                val postPosition = it.getIntExtra("ExtrasPosition", -1)
                if (it.getBooleanExtra("ExtrasIsDeleted", false)) {
                    // The post was deleted on the post screen, so its row, at the position
                    // openPost sent, is removed.
                    groupPageAdapter.removeItem(postPosition)
                } else {
                    // Otherwise the row at that position is updated with TextItem.Reload.
                    groupPageAdapter.updateItem(postPosition, TextItem.Reload)
                }
                if (it.getBooleanExtra("ExtrasHasJoinedGroup", false)) {
                    // Uses the returned group id, and falls back to this page's groupId.
                    groupsViewModel.getGroup(it.getIntExtra("ExtrasGroupId", groupId))
                    // Joining the group reveals the create-post button.
                    binding.createPostButton.isVisible = true
                }
            }
        }
    }

    /**
     * All four tap callbacks open the same post screen. Only the video tap differs.
     */
    private val feedListener = object : FeedActionListener {
        override fun onCommentClicked(item: FeedItem, position: Int) = openPost(item, position)

        override fun onPostClicked(item: FeedItem, position: Int) = openPost(item, position)

        // The row's own taps (TextItem).
        override fun onPostClick(item: FeedItem, position: Int) = openPost(item, position)

        override fun onCommentClick(item: FeedItem, position: Int) = openPost(item, position)

        override fun onVideoClicked(item: FeedItem) {
            // Only the first media item plays. With no URL the tap does nothing.
            val video = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
            if (video.isNotEmpty()) {
                val intent = Intent(this@GroupActivityV2, ViewVideoActivity::class.java)
                intent.putExtra("image", item.post.media?.mediaItems?.getOrNull(0)?.thumbnailUrl ?: "")
                intent.putExtra("video", video)
                startActivity(intent)
            }
        }
    }

    /**
     * Sends the post's like, follow and pin state and its row position, so postLauncher's result
     * can find that row again.
     */
    private fun openPost(item: FeedItem, position: Int) {
        val intent = Intent(this, PostActivity::class.java)
        intent.putExtra("ExtrasID", item.post.postId)
        intent.putExtra("ExtrasPosition", position)
        intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
        intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
        intent.putExtra("ExtrasIsPinned", item.post.isPinned)
        intent.putExtra("ExtrasType", ContentType.POST.value)
        intent.putExtra("ExtrasGroupId", groupId)
        // Marks the post screen as opened from a group page, alongside the group id above.
        intent.putExtra("ExtrasIsGroupPage", true)
        postLauncher.launch(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before anything
        // later in this method reads them.
        DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.from(this).appComponent())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_v2)
        rootBeer = RootBeer(this)
        // The listener is attached before any rows are made, so every post row reports its taps to
        // feedListener.
        newsfeedItemMapper = FeedItemFactory(appCache).also { it.listener = feedListener }

        groupId = intent.getIntExtra("ExtrasID", DEFAULT_INDEX)
        // The name and photo of the intent show at once; the loaded group does not replace them.
        intent.getStringExtra("ExtrasName")?.takeIf { it.isNotEmpty() }?.let {
            groupName = it
            binding.setTitle(it)
        }
        intent.getStringExtra("ExtrasPhoto")?.takeIf { it.isNotEmpty() }?.let {
            groupIcon = it
            ImageLoader.loadRoundedImage(this, it, binding.groupIcon)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's own title is hidden. The name goes through binding.setTitle instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val layoutManager = LinearLayoutManager(this)
        binding.postList.layoutManager = layoutManager
        binding.postList.adapter = groupPageAdapter
        groupPageAdapter.setLifecycleOwner(this)
        binding.postList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row shows, one request at a time.
                if (dy > 0 && canLoadMore &&
                    layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount
                ) {
                    // Cleared before fetching, so further scroll events ask for nothing until
                    // showPosts sets it again. For example, 5 visible rows from index 15 with 20
                    // rows gives 20 ≥ 20, so a page is fetched.
                    canLoadMore = false
                    newsfeedViewModel.fetchFeed(false)
                }
            }
        })
        // A pull reloads the group. showGroup then reloads the posts and stops the spinner.
        binding.refreshLayout.setOnRefreshListener { groupsViewModel.getGroup(groupId) }

        binding.optionButton.setOnClickListener { showGroupMenu() }
        binding.searchButton.setOnClickListener { searchGroup() }
        binding.createPostButton.setOnClickListener {
            // Passes the group so the new post is made in this group.
            startActivity(Intent(this, NewPostActivity::class.java).putExtra("ExtrasGroupId", groupId))
        }
        binding.newPostButton.setOnClickListener {
            // The button hides itself and the list jumps to the first row.
            binding.newPostButton.visibility = View.GONE
            binding.postList.scrollToPosition(0)
        }

        // The group's posts only.
        newsfeedViewModel.updateFeedBuilder { excludedIds = listOf(groupId) }

        // A null group is ignored, and the page keeps what it shows.
        groupsViewModel.groupDetail.observe(this) { group -> if (group != null) showGroup(group) }
        groupsViewModel.joinResult.observe(this) { result ->
            // Reloads the joined group before showing the post button, and identifies the user to
            // analytics only when a cached user exists.
            groupsViewModel.getGroup(result.groupId)
            binding.createPostButton.visibility = View.VISIBLE
            // Tells the caller that the membership changed.
            setResult(RESULT_OK)
            if (appCache.getUser(true) != null) {
                Analytics.Events.identifyUser(appCache, rootBeer.isRooted)
            }
            // GroupPostCoroutine is created inside lifecycleScope with the stored group name, so
            // that work is tied to this activity's lifecycle.
            lifecycleScope.launch { GroupPostCoroutine(this@GroupActivityV2, groupName) }
        }
        // groupError carries the leave answer. onGroupLeft acts only when it is null.
        groupsViewModel.groupError.observe(this) { error -> onGroupLeft(error) }
        // Any failure also ends a pending pull-to-refresh.
        groupsViewModel.errorMessage.observe(this) { error ->
            binding.refreshLayout.isRefreshing = false
            ErrorMessenger.showError(this, error)
        }
        // Each first page replaces the posts, while moreItemsView pages append.
        newsfeedViewModel.feedItemsView.observe(this) { posts -> showPosts(posts, true) }
        newsfeedViewModel.moreItemsView.observe(this) { posts -> showPosts(posts, false) }

        // First load. Its answer reaches showGroup through groupDetail.
        groupsViewModel.getGroup(groupId)
        Analytics.Events.trackScreenWithProperties("screen_group", hashMapOf("group_id" to groupId))
        // Paired with the unregister in onDestroy, so no events reach the page after it closes.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A post written from here (the create button's composer) has uploaded: the posts reload, as the page's refresh does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinished(payload: UploadPostService.OnUploadFinished) = reloadPosts()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the page. super still runs and its result is returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The group was (re)loaded: the header and the category rows are rebuilt, the posts reload,
     * the option menu shows only to members (who cannot join).
     */
    fun showGroup(data: Group2) {
        // canJoin true means not a member, so the option menu and the post button hide.
        binding.optionButton.visibility = if (data.canJoin) View.GONE else View.VISIBLE
        binding.createPostButton.visibility = if (data.canJoin) View.GONE else View.VISIBLE
        // Clears every row, posts included, then re-adds the two header rows first, so showPosts
        // can keep items 0 and 1.
        groupPageAdapter.clearItems()
        groupPageAdapter.addItems(
            GroupHeaderItem(data, headerListener),
            GroupProfileCategoryItem(
                data, listOf(
                    GroupProfileCategoryItem.Category(0, getString(R.string.groups_pinned_posts)),
                    GroupProfileCategoryItem.Category(1, getString(R.string.groups_description))
                ), groupCategoryListener
            )
        )
        // Posts reload only after the header rows are in place.
        reloadPosts()
        binding.refreshLayout.isRefreshing = false
        // Runs only when neither the intent nor an earlier load gave an icon.
        if (groupIcon.isEmpty()) {
            ImageLoader.loadRoundedImage(this, data.icon, binding.groupIcon)
            groupIcon = data.icon
        }
        if (groupName.isEmpty()) {
            binding.setTitle(data.name)
            // A null name stores an empty string, so a later load tries again.
            groupName = data.name ?: ""
        }
    }

    /** The first page replaces the posts below the header rows; later pages are added after. */
    fun showPosts(posts: List<FeedItem>, firstPage: Boolean) {
        if (firstPage) {
            // Keeps the header and category rows. With 12 rows, the last 10 are removed one by one
            // from the end.
            while (groupPageAdapter.items.size > 2) groupPageAdapter.removeItem(groupPageAdapter.items.size - 1)
        }
        if (posts.isNotEmpty()) {
            // Posts are mapped with the group header type and added after the existing rows.
            groupPageAdapter.addItems(*newsfeedItemMapper.createItems(posts, TextItem.HeaderType.Group).toTypedArray())
        } else if (firstPage) {
            // Only a first page shows the empty row. An empty later page adds nothing.
            groupPageAdapter.addItems(GroupPostEmptyItem())
        }
        // Recomputed even when no items were added, so paging can stop.
        canLoadMore = hasMoreItems()
    }

    /**
     * For example, offset 20 of totalCount 45 gives true, while 45 of 45 stops paging.
     */
    fun hasMoreItems(): Boolean = newsfeedViewModel.dataSource.offset < newsfeedViewModel.dataSource.totalCount

    fun reloadPosts() {
        // Stops scroll paging until the first page answers.
        canLoadMore = false
        newsfeedViewModel.fetchFeed(true)
    }

    /** A leave answered: with no error the member's controls go and the posts reload. */
    private fun onGroupLeft(error: app.model.AppError?) {
        // A non-null error leaves the page, and the loading dialog, as they are.
        if (error == null) {
            Analytics.Events.trackEventWithParams("leave_group", hashMapOf("group_id" to groupId))
            Analytics.Events.identifyUser(appCache, rootBeer.isRooted)
            loadingDialog?.dismiss()
            binding.createPostButton.visibility = View.GONE
            // The reload reaches showGroup, which hides the member controls once canJoin is true.
            groupsViewModel.getGroup(groupId)
            setResult(RESULT_OK)
        }
    }

    /** The option menu: the group settings, whose action leaves the group. */
    private fun showGroupMenu() {
        Analytics.Events.trackEventWithParams("group_kebab_menu", mapOf("group_id" to groupId))
        // The dialog's action is a LeaveGroupAction built on this activity.
        val dialog = TextButtonDialog(
            getString(R.string.groups_dialog_settings),
            getString(R.string.groups_dialog_leave_group),
            LeaveGroupAction(this)
        )
        // LeaveGroupAction closes it on confirm, so the dialog is stored here first.
        bottomSheet = dialog
        dialog.show(supportFragmentManager, tag)
    }

    /** Searches the posts of this group (its id is the only group of the search). */
    private fun searchGroup() {
        val extras = Bundle()
        // Tells the search screen to hide sharing on feed results opened from a group.
        extras.putBoolean("ExtrasHideShareOnNewsfeed", true)
        // A feed search scoped to listOf(groupId), with the group name as the title and in the
        // hint.
        startActivity(
            SearchLandingActivity.SearchIntentBuilder.createIntent(
                this, SearchTask.SearchType.FEED, groupName, "FEED",
                getString(R.string.hint_search, groupName),
                getString(R.string.newsfeed_search_filter_by_topics), listOf(groupId), extras
            )
        )
    }
}
