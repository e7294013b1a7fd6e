package app.newsfeed.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.usecase.UserUseCase
import app.misc.CoroutineLauncher.Companion.openWebPage as openBrowser
import app.misc.CoroutineLauncher.Companion.openProfile
import app.misc.CoroutineLauncher.Companion.openRouterActivity as openSrxUrl
import app.misc.CoroutineLauncher.Companion.openUrl
import com.google.gson.Gson
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostLikesActivity
import app.analytics.Analytics.Events
import app.main.CountryConfigViewModel
import app.feed.listeners.FeedItemFactory
import app.feed.listeners.NewsFeedViewModel
import app.feed.listeners.FeedActionListener as PostItemListener
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.feed.FeedItem
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.feed.reaction.ReactionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.content.Group as Group2
import app.content.Mention
import app.content.Post.PostType
import app.content.User
import di.DaggerActivityComponent
import app.newsfeed.PostFilterDialog as FilterDialog
import app.newsfeed.PostSortDialog as SortOptionsDialog
import modules.ActivityModule
import androidx.core.util.PatternsCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.model.enums.AnalyticsEvent
import app.model.enums.ContentType
import app.model.enums.HomeScreenType
import app.model.enums.MediaType
import app.model.enums.ReactionType
import app.model.enums.SearchSortOrder
import app.education.EducationPresenter
import app.databinding.ShimmerListBinding
import bridge.ConnectionListener
import app.groups3.GroupJoinDialog
import app.groups3.GroupListViewModel
import app.groups3.GroupSelectDialog
import app.groups3.GroupSelectionDialog
import app.report.OptionDialogs
import app.report.OptionDialogs.Option
import java.util.Locale
import javax.inject.Inject

class NewsfeedFragment : Fragment() {

    @Inject
    lateinit var newsfeedVM: NewsFeedViewModel  //inject the newsfeed view model
    @Inject
    lateinit var appCache: AppCache  //inject the app cache
    @Inject
    lateinit var newsfeedViewItemMapper: FeedItemFactory  //inject the newsfeed item mapper
    @Inject
    lateinit var userUseCase: UserUseCase  //inject the user use case
    @Inject
    internal lateinit var groupListViewModel: GroupListViewModel  //inject the group list view model
    @Inject
    lateinit var reactionViewModel: ReactionViewModel  //inject the reaction view model
    @Inject
    lateinit var feedAdapter: EducationPresenter  //inject the feed adapter
    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel  //inject the remote config view model
    @Inject
    lateinit var feedPager: NewsFeedRepository  //inject the feed pager
    lateinit var binding: ShimmerListBinding  //binding of the newsfeed layout
    @JvmField
    var reportDialog: GroupJoinDialog? = null  //reference to the report dialog
    @JvmField var groupCallback: GroupSelectDialog? = null  //reference to the group callback
    var groupDialog: GroupSelectionDialog? = null  //reference to the group dialog
    @JvmField var canLoadMore = true  //flag to enable or disable loading more
    private var filterDialog: FilterDialog? = null  //the filter dialog while it is shown
    private var sortDialog: SortOptionsDialog? = null  //the sort dialog while it is shown

    //register the post launcher
    private val postLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A successful result from the post screen reloads the feed from the first page.
            newsfeedVM.loadFeeds(true)
        }
    }

    //register the group launcher
    val groupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            newsfeedVM.loadFeeds(true)
        }
    }

/*

    * Register with event bus
     */
    override fun onStart() {
        super.onStart()
        // Register with event bus
        EventBus.getDefault().register(this)
    }

/*

    * Unregister with event bus
     */
    override fun onStop() {
        super.onStop()
        // Unregister with event bus
        EventBus.getDefault().unregister(this)
    }


    /**
     * Called when upload service finishes uploading
     * @param payload
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinished(payload: UploadPostService.OnUploadFinished) {
        // Refresh the newsfeed
        lifecycleScope.launch(Dispatchers.Main) {
            // The refresh waits two seconds after the upload finishes before reloading, so the new
            // post has time to appear in the first page.
            delay(2000)
            newsfeedVM.loadFeeds(true)
        }
    }

    /** The group list view model for Java callers (app.ui.ClickDispatcher kind 2, the refresh button). */
    fun getGroupListViewModel(): GroupListViewModel = groupListViewModel

    companion object {
        const val DEFAULT_INDEX = 0
        // Bundle key to get the screen type, either NewsFeed or QnA
        private const val EXTRA_NEWS_FEED_TYPE_KEY = "ExtraNewsFeed"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject the dependencies of this fragment
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(requireActivity() as androidx.appcompat.app.AppCompatActivity))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
        // Each feed page (newsfeed, Q&A) keeps its own query and list: the view model is the fragment's, as the generated fragment module made it.
        newsfeedVM = androidx.lifecycle.ViewModelProvider(this, NewsFeedViewModel.Factory(appCache, feedPager, app.feed.FeedConfig.Factory(appCache, feedPager))).get(NewsFeedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the view
        binding = ShimmerListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up the recycler view
        val layoutManager = LinearLayoutManager(requireActivity())
        val group: GroupResponse? = appCache.getGroup()

        // Get bundle args
        //Get the type
        val type = arguments?.getString(EXTRA_NEWS_FEED_TYPE_KEY)
        // A missing or unknown type in the arguments falls back to the newsfeed screen.
        val screenType = when (type) {
            HomeScreenType.NewsFeed.value -> HomeScreenType.NewsFeed
            HomeScreenType.QnA.value -> HomeScreenType.QnA
            else -> HomeScreenType.NewsFeed
        }

        // Attach adapter
        binding.shimmerList.adapter = feedAdapter
        binding.shimmerList.layoutManager = layoutManager
        //  Disable item animation
        binding.shimmerList.itemAnimator = null
        // Add listener for loading more
        binding.shimmerList.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))

        // Register refresh listener
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh always reloads from the first page.
            newsfeedVM.loadFeeds(true)
        }

        // Handle button clicks
        //Display the group selection
        binding.firstButton.setOnClickListener {
            groupCallback = GroupSelectDialog(requireActivity(), groupListViewModel.groups.value ?: arrayListOf(), appCache.getGroup() ?: GroupResponse(description = null, id = 99, name = "General")).apply { listener = groupListener }
            // The dialog is kept in a field so the groupSelected observer can dismiss it.
            groupCallback!!.show()
        }

        //Display the post filter
        binding.secondButton.setOnClickListener {
            filterDialog = FilterDialog(requireActivity(), newsfeedVM.config.analyticsEvent, screenType.value).apply { listener = filterListener }
            filterDialog!!.show()
        }

        //Display the question filter
        binding.thirdButton.setOnClickListener {
            filterDialog = FilterDialog(requireActivity(), newsfeedVM.config.analyticsEvent, screenType.value).apply { listener = filterListener }
            filterDialog!!.show()
        }

        //Sort Items
        binding.fourthButton.setOnClickListener {
            sortDialog = SortOptionsDialog(requireActivity(), newsfeedVM.config.sortOrder ?: SearchSortOrder.NEWEST_FIRST).apply { listener = sortListener }
            sortDialog!!.show()
        }

        //Display the page for a new post of this screen type
        binding.addButton.setOnClickListener {
            val intent = Intent(requireActivity(), NewPostActivity::class.java)
            intent.putExtra("ExtrasType", screenType.value)
            // The post screen gets the screen type value, so a new post on the QnA screen is
            // created as a question.
            postLauncher.launch(intent)
        }


        when (screenType) {
            HomeScreenType.QnA -> {
                // Hide groups and posts buttons and show the questions button
                binding.firstButton.visibility = View.GONE
                binding.secondButton.visibility = View.GONE
                binding.thirdButton.visibility = View.VISIBLE

            }

            HomeScreenType.NewsFeed -> {
                // Groups button only for the Philippines, show posts and hide questions
                val countryCode = appCache.getSessionToken().lowercase(Locale.ROOT)
                // The groups button is shown only when the cached country code, in lower case, is
                // "philippines"; every other country hides it.
                binding.firstButton.visibility = if (countryCode == "philippines") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.secondButton.visibility = View.VISIBLE
                binding.thirdButton.visibility = View.GONE

            }

            else -> {
            }
        }

        if (group == null) {
            binding.firstButton.text = getString(R.string.all_general)
        } else {
            // A group without an acronym leaves the button with empty text.
            binding.firstButton.text = group.acronym ?: ""
        }

        // Initialize callbacks for adapter
        newsfeedViewItemMapper.listener = postItemListener
        newsfeedViewItemMapper.eventHandler = feedItemActions

        // We have to fetch our list, so set up query params
        newsfeedVM.buildConfig {
            homeScreenType = screenType
            // The QnA screen starts with allowAll off and is restricted to discussion posts; the
            // newsfeed leaves postType null.
            allowAll = screenType != HomeScreenType.QnA

            val countryCode = appCache.getSessionToken().lowercase(Locale.ROOT)
            // For a Philippine newsfeed the cached group id goes into excludedIds; with no cached
            // group the list holds 0 rather than being empty, so the config always carries one id
            // in that case.
            excludedIds = if ((countryCode == "philippines"
                        && screenType == HomeScreenType.NewsFeed)
            ) {
                // The group is read from the cache again here rather than reusing the value read
                // at the start of this method.
                listOf(appCache.getGroup()?.id ?: 0)
            } else {
                listOf()
            }

            postType = if (screenType == HomeScreenType.QnA) {
                PostType.DISCUSSION
            } else {
                null
            }
            sortOrder = SearchSortOrder.NEWEST_FIRST
        }

        // Fetch feeds
        newsfeedVM.loadFeeds(true)

        // Fetch member groups
        val groupSelector = arguments?.getBoolean("ExtrasGroupSelector", false) ?: false
        // The selector flag defaults to false when the fragment has no arguments.
        groupListViewModel.loadGroups(groupSelector)

        // Tie the adapter to the fragment's view lifecycle
        feedAdapter.attachLifecycleOwner(viewLifecycleOwner)

        // When group is picked from the list
        groupListViewModel.groupSelected.observe(viewLifecycleOwner) { selected ->
            if (selected != null) {
                // Selecting a group only closes the dialog; the newsfeed is reloaded by the
                // groupChanged observer.
                groupCallback?.dismiss()
            }
        }


        // When group is changed
        groupListViewModel.groupChanged.observe(viewLifecycleOwner) { selected ->
            if (selected != null) {
                // Dismiss the dialogs (the group list, the access-code sheet, the join list) and refresh newsfeed
                groupCallback?.dismiss()
                reportDialog?.dismiss()
                if (groupDialog != null) {
                    groupDialog!!.dismiss()
                }
                // Take selected group
                binding.firstButton.text = selected.acronym ?: ""
                newsfeedVM.buildConfig {
                    // A group change replaces only excludedIds; homeScreenType, postType and
                    // sortOrder set earlier stay as they were, and the QnA screen always gets an
                    // empty list.
                    excludedIds = if (screenType == HomeScreenType.NewsFeed) listOf(selected.id) else listOf()
                }
                newsfeedVM.loadFeeds(true)
            }
        }

        // When group join dialog is to be displayed
        groupListViewModel.showJoinDialog.observe(viewLifecycleOwner) { selected ->
            if (selected == null) return@observe

            // Show join dialog
            groupDialog = GroupSelectionDialog(requireActivity(), selected, groupSearchListener)
            // The dialog is kept in a field so error observers and the search listener can dismiss
            // it.
            groupDialog!!.show()
        }

        // When report success message is to be displayed
        groupListViewModel.reportSuccess.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrEmpty()) return@observe
            Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
        }

        // When report dialog is to be displayed
        groupListViewModel.showReportDialog.observe(viewLifecycleOwner) { selected ->
            if (selected == null) return@observe

            // Show report dialog
            reportDialog = GroupJoinDialog(requireActivity(), selected, reportListener)
            reportDialog!!.show()
        }

        // When error message is to be displayed
        groupListViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error.isNullOrEmpty()) return@observe
            Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
        }

        // When report error is to be displayed
        groupListViewModel.reportError.observe(viewLifecycleOwner) { error ->
            if (error.isNullOrEmpty()) return@observe
            Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
        }

        // When register error is to be displayed
        groupListViewModel.registerError.observe(viewLifecycleOwner) { error ->
            if (error.isNullOrEmpty()) return@observe
            // Dismiss dialog
            if (groupDialog != null) {
                groupDialog!!.dismiss()
            }
            Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
        }

        // When group could not be stored for later join
        groupListViewModel.storeGroupError.observe(viewLifecycleOwner) { error ->
            if (error.isNullOrEmpty()) return@observe
            // Dismiss dialog
            if (groupDialog != null) {
                groupDialog!!.dismiss()
            }
            Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
        }

        // When group failed to be checked
        groupListViewModel.checkGroupError.observe(viewLifecycleOwner) { error ->
            if (error.isNullOrEmpty()) return@observe
            // Dismiss dialog
            if (groupDialog != null) {
                groupDialog!!.dismiss()
            }
            Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
        }

        // Watch for updated reactions
        reactionViewModel.reactionSuccess.observe(viewLifecycleOwner) { reaction ->
            if (reaction.take() != null) {
                // Any reaction update redraws the whole list, because no item position is passed
                // with it.
                feedAdapter.notifyDataSetChanged()
            }
        }

        // No action needed for the reaction status
        reactionViewModel.progress.observe(viewLifecycleOwner) { }

        // Watch for errors
        reactionViewModel.error.observe(viewLifecycleOwner) { event ->
            val error = event.take()?.message
            if (error.isNullOrEmpty()) return@observe
            Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        }

        // Watch for removed reactions
        reactionViewModel.reactionSuccess.observe(viewLifecycleOwner) { reaction ->
            if (reaction != null) {
                feedAdapter.notifyDataSetChanged()
            }
        }

        // The header type is read once when the view is created, so a later change in the groups
        // setting is not seen until the view is rebuilt.
        val groupColor =
            if (remoteConfigViewModel.isGroupsEnabled()) TextItem.HeaderType.Group else TextItem.HeaderType.Normal

        // Get first page of feeds
        newsfeedVM.feeds.observe(viewLifecycleOwner) { content ->
            // Data has already been consumed or is invalid
            if (content.isNullOrEmpty()) {
                return@observe
            }
            // The first page replaces all items, while nextFeeds below appends to them.
            feedAdapter.setItems(newsfeedViewItemMapper.createItems(content, groupColor))
            // A full reload makes further paging possible again (as app.social.ListLoadListener does).
            canLoadMore = true
        }

        // Get next pages of feeds
        newsfeedVM.nextFeeds.observe(viewLifecycleOwner) { feeds ->
            if (feeds.isNullOrEmpty()) {
                return@observe
            }

            // Just add results
            feedAdapter.addItems(newsfeedViewItemMapper.createItems(feeds, groupColor))
            // Allow more loading
            canLoadMore = true
        }


        // Scroll to top
        newsfeedVM.scrollToTop.observe(viewLifecycleOwner) { scroll ->
            // Check
            if (!scroll) {
                return@observe
            }


            // A scroll request of false is ignored, so only true moves the list to the top.
            binding.shimmerList.scrollToPosition(0)
        }

        // Stop loading more
        newsfeedVM.endReached.observe(viewLifecycleOwner) { stop ->
            // Check
            if (!stop) {
                return@observe
            }

            // Stop loading
            canLoadMore = false
        }

        // Failed to load
        newsfeedVM.errorMessage.observe(viewLifecycleOwner) { s ->
            //If s is empty dont display
            if (s.isEmpty()) {
                return@observe
            }
            //Display the message
            Toast.makeText(requireActivity(), s, Toast.LENGTH_SHORT).show()
        }

        // Display or hide the list when there is nothing to show
        newsfeedVM.isEmpty.observe(viewLifecycleOwner) { display ->
            binding.shimmerList.visibility = if (display) View.GONE else View.VISIBLE
        }

        // List is loading
        newsfeedVM.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.refreshLayout.isRefreshing = loading

            // Button states
            //Disable buttons while loading
            binding.firstButton.isEnabled = !loading
            binding.firstButton.alpha = if (loading) 0.5f else 1f
            binding.secondButton.isEnabled = !loading
            binding.secondButton.alpha = if (loading) 0.5f else 1f
            binding.thirdButton.isEnabled = !loading
            binding.thirdButton.alpha = if (loading) 0.5f else 1f
            binding.fourthButton.isEnabled = !loading
            binding.fourthButton.alpha = if (loading) 0.5f else 1f
            // The add button is disabled while loading but keeps full opacity, unlike the four
            // filter buttons.
            binding.addButton.isEnabled = !loading
        }


    }


    /**
     * Load more scroll listener
     * @param manager
     * @param fragment
     */
    private class LoadMoreScrollListener(
        private val manager: LinearLayoutManager,
        private val fragment: NewsfeedFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolling down?
            if (dy > 0) {
                // Get positions and count
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                // Is it time to load more
                if (fragment.canLoadMore &&
                    visibleItemCount + firstVisibleItemPosition >= totalItemCount
                ) {
                    // No more until done loading
                    fragment.canLoadMore = false

                    // Fetch more
                    fragment.newsfeedVM.loadFeeds(false)
                }
            }
        }

    }

///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////          CALLBACKS          /////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    // Handle group list
    val groupListener: GroupSelectDialog.GroupSelectListener = object : GroupSelectDialog.GroupSelectListener {
        override fun onGroupChosen(response: GroupResponse) {
            groupListViewModel.selectGroup(response)
        }

        override fun onDismiss2() {
            groupListViewModel.onGroupDialogDismissed()
        }
    }

    // Handle group search results
    private val groupSearchListener: GroupSelectionDialog.GroupSelectionListener = object : GroupSelectionDialog.GroupSelectionListener {
        override fun onGroupSelected(response: GroupResponse?) {
            // Dismiss currently showing dialog
            if (groupDialog != null) {
                // The selection dialog closes before the join starts, so errors from the join show
                // on the feed screen.
                groupDialog!!.dismiss()
            }

            //Force join on click from the join dialog
            groupListViewModel.joinGroup(
                response,
                true
            )
        }

        override fun onDismiss() {
            // Do nothing
        }

        override fun onCancel() {
            // Do nothing
        }

        fun onDismiss2() {
            // Dismiss search dialog so that view can be interacted with
            if (groupDialog != null) {
                groupDialog!!.dismiss()
            }
        }
    }

    // Handle report dialog
    @JvmField val reportListener: GroupJoinDialog.GroupJoinListener = object : GroupJoinDialog.GroupJoinListener {
        override fun onCancel() {
            // Dismiss report dialog
            if (reportDialog != null) {
                reportDialog!!.dismiss()
            }
        }

        override fun onJoin(code: Int, message: String) {
            // Submit the report
            groupListViewModel.submitReport(code, message, true)
        }
    }

    // Handle item filter
    @JvmField val sortListener: SortOptionsDialog.PostSortListener = SortOptionsDialog.PostSortListener { selectedOption ->
        sortDialog?.dismiss()
        // Show selected filter, update viewmodel and refresh list
        when (selectedOption) {
            SearchSortOrder.BEST_MATCH -> {
                binding.fourthButton.text = getString(R.string.btn_best_match)
                newsfeedVM.buildConfig {
                    this.sortOrder = SearchSortOrder.BEST_MATCH
                }
            }
            SearchSortOrder.OLDEST_FIRST -> {
                binding.fourthButton.text = getString(R.string.all_oldest_first)
                newsfeedVM.buildConfig {
                    this.sortOrder = SearchSortOrder.OLDEST_FIRST
                }
            }
            SearchSortOrder.NEWEST_FIRST -> {
                binding.fourthButton.text = getString(R.string.all_newest_first)
                newsfeedVM.buildConfig {
                    this.sortOrder = SearchSortOrder.NEWEST_FIRST
                }
            }
            else -> {}
        }
        // The list reloads even for a sort order the when above does not handle, in which case the
        // config is unchanged.
        newsfeedVM.loadFeeds(true)
    }
    // Handle media filter
    @JvmField val filterListener: FilterDialog.PostFilterListener = object : FilterDialog.PostFilterListener {
        override fun onMyPostsSelected() {
            filterDialog?.dismiss()
            // Show the user's own posts or questions
            when (newsfeedVM.config.homeScreenType) {
                // The label shown and the config set here do not match the method name; the label
                // and the analytics event are what decide the behaviour.
                HomeScreenType.NewsFeed -> binding.secondButton.text = getString(R.string.all_my_posts)
                else -> binding.thirdButton.text = getString(R.string.all_my_questions)
            }
            newsfeedVM.buildConfig {
                this.allowAll = false
                // Every filter clears excludedIds, so a group exclusion set earlier no longer
                // applies after a filter is picked.
                this.excludedIds = emptyList()
                this.analyticsEvent = when (homeScreenType) {
                    HomeScreenType.NewsFeed -> AnalyticsEvent.MY_POSTS
                    else -> AnalyticsEvent.MY_QUESTIONS
                }
            }
            newsfeedVM.loadFeeds(true)
        }

        override fun onLikedSelected() {
            filterDialog?.dismiss()
            // Show liked posts or followed questions
            when (newsfeedVM.config.homeScreenType) {
                HomeScreenType.NewsFeed -> binding.secondButton.text = getString(R.string.all_my_liked_posts)
                else -> binding.thirdButton.text = getString(R.string.all_followed_questions)
            }
            newsfeedVM.buildConfig {
                this.allowAll = false
                this.excludedIds = emptyList()
                this.analyticsEvent = when (homeScreenType) {
                    HomeScreenType.NewsFeed -> AnalyticsEvent.MY_LIKED_POSTS
                    else -> AnalyticsEvent.FOLLOWED_QUESTIONS
                }
            }
            newsfeedVM.loadFeeds(true)
        }

        override fun onAllSelected() {
            filterDialog?.dismiss()
            // Show all posts or questions
            when (newsfeedVM.config.homeScreenType) {
                HomeScreenType.NewsFeed -> binding.secondButton.text = getString(R.string.all_allposts)
                else -> binding.thirdButton.text = getString(R.string.all_all_questions)
            }
            newsfeedVM.buildConfig {
                // Only this filter turns allowAll back on; the other two turn it off.
                this.allowAll = true
                this.excludedIds = emptyList()
                this.analyticsEvent = when (homeScreenType) {
                    HomeScreenType.NewsFeed -> AnalyticsEvent.ALL_POSTS
                    else -> AnalyticsEvent.ALL_QUESTIONS
                }
            }
            newsfeedVM.loadFeeds(true)
        }
    }

    // Handle callbacks from all post items
    private val postItemListener: PostItemListener = object : PostItemListener {
        // The rows name their events as follows; each goes to the handler below that does it.
        override fun onPostClick(item: FeedItem, position: Int) = onItemClicked(item, position)

        override fun onViewMoreClick(item: FeedItem, message: String, position: Int) = onItemClicked(item, position)

        override fun onCommentClick(item: FeedItem, position: Int) = onLikeClicked(item, position)

        override fun onShareClick(item: FeedItem, position: Int) = onCommentClicked(item, position)

        override fun onLikeCountClick(item: FeedItem, position: Int) = onShareClicked(item)

        override fun onReactionCountClick(item: FeedItem) =
            feedItemActions.onItemChanged(ReactionRedirect(item.post.postId, ContentType.POST))

        override fun onExpandClick(item: FeedItem, position: Int) = onMenuClicked(item, item.post.isFollowed, position)

        override fun onProfileClick(item: FeedItem, position: Int) = onTagClicked(item.post.user, item)

        override fun onLinkClick(item: FeedItem, url: String) = onLinkClicked(item, url)

        override fun onMentionClick(mention: Mention) = onUserClicked(mention)

        override fun onFollowToggle(item: FeedItem, isFollowing: Boolean, position: Int) {
            onHideClicked(item, isFollowing)
            // Options 2 and 3 of the post menu follow and unfollow the post.
            PostOptionsListener(this@NewsfeedFragment, item, null, position).onSelected(if (isFollowing) 2 else 3)
        }

        override fun onReactionSelected(item: FeedItem, reaction: ReactionType, position: Int) {
            reactionViewModel.performReaction(
                ReactionParams(
                    position, ContentType.POST, item.post.postId, appCache.getUser(true)?.id ?: 0,
                    reaction, item.post.myReaction, true
                )
            )
        }

        override fun onError(text: String) {
            // Text is url or email?
            if (PatternsCompat.WEB_URL.matcher(text)
                    .matches()
            ) {
                // It's a link
                // Append https
                val url = if (text.startsWith("http")) {
                    text
                } else {
                    "https://$text"
                }

                // Launch activity
                openUrl(requireActivity(), url)
            }
            // The URL and email checks are separate ifs, so text matching both patterns opens both
            // a browser and a mail composer.
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                // It's an email
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:$text")
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device sends mail.
                }
            }
        }

        override fun onLikeClicked(item: FeedItem, position: Int) {
            // Create and set up intent
            val intent = Intent(requireActivity(), PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            // The whole item is sent as JSON so the post screen can show it before loading it
            // again.
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            val group = item.post.group
            intent.putExtra("ExtrasGroupId", group?.id)

            // Show post activity, watching the result
            postLauncher.launch(intent)
        }

        override fun onCommentClicked(item: FeedItem, position: Int) {
            // Display sharing menu
            showShareOptions(position, item)
        }

        override fun onShareClicked(item: FeedItem) {
            // Create and set up intent to display post likes activity
            val intent = Intent(requireActivity(), PostLikesActivity::class.java)
            intent.putExtra("type", item.type())
            intent.putExtra("id", item.post.postId)
            startActivity(intent)
        }

        // A two-photo row's second photo (Photo2HItem) opens the photos at it, as the first photo does.
        override fun onSubscribeClicked(item: FeedItem, position: Int) = onPhotoClicked(item, position)

        override fun onPhotoClicked(item: FeedItem, position: Int) {
            Events.trackEventWithParams(
                "post_view_photo",
                mapOf("post_id" to item.post.postId)
            )
            val mediaItems = item.post.media?.mediaItems
            when {
                // With zero or one media item a single URL is sent, or an empty string when there
                // is no media; longer lists send all URLs with the clicked position.
                mediaItems == null || mediaItems.size <= 1 -> {
                    // Single image
                    val url = mediaItems?.getOrNull(0)?.url ?: ""
                    // Turn on fullscreen view
                    val intent = Intent(requireActivity(), ViewPhotoActivity::class.java)
                    intent.putExtra("photo", url)
                    startActivity(intent)
                }
                else -> {
                    val urls = mediaItems.map { it.url }
                    val intent = Intent(requireActivity(), ViewPhotoActivity::class.java)
                    intent.putStringArrayListExtra("photos", ArrayList(urls))
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }

        override fun onFooterClicked(item: FeedItem) {

        }

        override fun onGroupClicked(group: Group2, position: Int, item: FeedItem) {
            // Display group activity
            val intent = GroupActivityV2.IntentBuilder.createBasic(
                requireActivity(),
                group.id,
                group.name,
                group.photo
            )
            startActivity(intent)
        }

        override fun onLinkClicked(item: FeedItem, srxUrl: String) {
            // Track the click
            Events.trackEventWithParams(
                "post_open_link_button",
                mapOf("post_id" to item.post.postId.toString(), "url" to srxUrl)
            )

            // Open the link
            openBrowser(requireActivity(), srxUrl, "")
        }

        override fun onItemClicked(item: FeedItem, position: Int) {
            // Create and set up intent
            val intent = Intent(requireActivity(), PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra(
                "ExtrasIsLiked",
                item.post.myReaction == ReactionType.LIKE
            )
            intent.putExtra(
                "ExtrasIsFollowed",
                item.post.isFollowed
            )
            intent.putExtra(
                "ExtrasIsPinned",
                item.post.isPinned
            )
            intent.putExtra(
                "ExtrasType",
                ContentType.POST.value
            )
            intent.putExtra(
                "ExtrasNewsFeedItem",
                Gson().toJson(item)
            )
            val group = item.post.group
            intent.putExtra("ExtrasGroupId", group?.id)

            // Show post activity, watching the result
            postLauncher.launch(intent)
        }

        override fun onVideoClicked(item: FeedItem, position: Int) {
            // Display sharing menu
            showShareOptions(position, item)
        }

        override fun onVideoClicked(item: FeedItem) {
            Events.trackEventWithParams(
                "post_view_video",
                mapOf("post_id" to item.post.postId)
            )
            // Get video content to be played
            val mediaItems = item.post.media
            val video = mediaItems?.mediaItems?.getOrNull(0)?.url ?: ""
            var photo = mediaItems?.mediaItems?.getOrNull(0)?.thumbnailUrl ?: ""

            // Without a thumbnail, use the image next to the video file
            val dotIndex = video.lastIndexOf('.')
            // Without a thumbnail, the image path comes from the video path with its extension
            // swapped, e.g. "a/clip.mp4" becomes "a/clip.jpg"; a path with no dot keeps the blank
            // thumbnail.
            if (photo.isBlank() && dotIndex >= 0) {
                photo = video.substring(0, dotIndex) + ".jpg"
            }

            // No player is opened when the post has no video URL.
            if (video.isNotEmpty()) {
                // Create and show video view activity
                val intent = Intent(requireActivity(), ViewVideoActivity::class.java)
                intent.putExtra("image", photo)
                intent.putExtra("video", video)
                startActivity(intent)
            }
        }

        override fun onMenuClicked(
            item: FeedItem,
            isSubscribed: Boolean,
            position: Int
        ) {
            // Display dialog with submenu options

            // Get type of media attached to the post
            val type = item.post.media?.type?.let { app.misc.PostMapper.mediaTypeName(it) }
            // The media type counts as video when its lower-case enum name starts with "v"; no
            // media gives an empty type.
            val isVideo = type?.startsWith("v") == true
            val mediaType = when {
                type.isNullOrEmpty() -> ""
                isVideo -> MediaType.VIDEO.description
                else -> MediaType.IMAGE.description
            }

            val options = ArrayList<Option>()
            // Is current user the author of this post?
            val user = appCache.getUser(true)
            // The author gets edit (0) and delete (1); other users get follow (2) or unfollow (3)
            // and report (4).
            if (user != null && item.post.user.id == user.id) {
                // Show edit and delete
                // Discussions can't be edited
                if (item.type() != PostType.DISCUSSION) {
                    options.add(Option(getString(R.string.all_edit), 0))
                }
                options.add(Option(getString(R.string.all_delete), 1))
            } else {

                // Follow or unfollow
                if (!isSubscribed) {
                    options.add(
                        Option(
                            getString(R.string.feed_postitem_text_follow),
                            2
                        )
                    )
                } else {
                    options.add(
                        Option(
                            getString(R.string.post_unsubscribe),
                            3
                        )
                    )
                }

                // Allow reporting
                options.add(
                    Option(
                        getString(R.string.feed_postitem_text_report),
                        4
                    )
                )
            }

            // Others with elevated privileges can delete
            if (userUseCase.hasAnyRole("post:delete")) {
                val textOptions = ArrayList<String>(options.size)
                for (opt in options) {
                    textOptions.add(opt.title)
                }
                if (!textOptions.contains(getString(R.string.all_delete))) {
                    options.add(
                        Option(
                            getString(R.string.all_delete),
                            1
                        )
                    )
                }
            }

            OptionDialogs.showOptions(requireActivity(), options, PostOptionsListener(this@NewsfeedFragment, item, mediaType, position))
        }

        override fun onUserClicked(mention: Mention) {
            //Display profile on mention
            openProfile(
                requireActivity(),
                mention.user.id,
                appCache.getUser(true)?.id ?: 0,
                app.misc.PostMapper.roleName(mention.user.role)
            )
        }

        override fun onTagClicked(user: User, item: FeedItem) {
            Events.trackEventWithParams(
                "post_open_profile",
                mapOf(
                    "post_id" to item.post.postId.toString(),
                    "user_id" to user.id.toString()
                )
            )

            openProfile(
                requireActivity(),
                user.id,
                appCache.getUser(true)?.id ?: 0,
                app.misc.PostMapper.roleName(user.role)
            )
        }

        override fun onReportClicked(item: FeedItem, srxUrl: String) {
            Events.trackEventWithParams(
                "post_open_link",
                mapOf(
                    "post_id" to item.post.postId.toString(),
                    "url" to srxUrl,
                    "post_type" to item.type()
                )
            )

            openSrxUrl(
                requireActivity(),
                srxUrl,
                appCache.getUser(true)?.id ?: 0
            )
        }

        override fun onHideClicked(item: FeedItem, isLiked: Boolean) {
            val event = when (item.type()) {
                PostType.DISCUSSION -> if (isLiked) "post_subscribe" else "post_unsubscribe"
                else -> if (isLiked) "post_like" else "post_unlike"
            }
            Events.trackEventWithParams(
                event,
                mapOf(
                    "post_id" to item.post.postId,
                    "post_type" to item.type()
                )
            )
        }
    }

    /*
        * Track reactions and open reaction details
        */
    private val feedItemActions: ConnectionListener = object : ConnectionListener {
        override fun onItemAdded(item: ReactionParams) {
            // The row's reaction goes to the server (as the liked posts screen sends it).
            reactionViewModel.performReaction(item)
            Events.trackEventWithParams(
                "reactions",
                mapOf(
                    "id" to item.objectId,
                    "user_id" to item.userId,
                    "object_type" to item.objectType.value,
                    "reaction" to item.reactionType.value,
                    "is_active" to true
                )
            )
        }

        override fun onEnabledChanged(notifyParentOfState: Boolean) {
            // Passing true stops the list from intercepting touches, so a reaction gesture inside
            // a row is not taken over by scrolling.
            binding.shimmerList.requestDisallowInterceptTouchEvent(notifyParentOfState)
        }
        override fun onItemRemoved(item: ReactionParams) {
            reactionViewModel.removeReaction(item)
            Events.trackEventWithParams(
                "reactions",
                mapOf(
                    "id" to item.objectId,
                    "user_id" to item.userId,
                    "object_type" to item.objectType.value,
                    "reaction" to item.reactionType.value,
                    "is_active" to false
                )
            )
        }

        override fun onItemChanged(item: ReactionRedirect) {
            //Open up the reactions of the object
            val intent = ReactionActivity.ReactionIntentFactory.createIntent(
                requireActivity(), item.objectId, item.objectType.value
            )
            startActivity(intent)
        }
    }

    /*
        * Display the share options of a post
        * @param position
        * @param item
        */
    private fun showShareOptions(position: Int, item: FeedItem) {
        val options = ArrayList<Option>()
        val group = item.post.group
        if (group != null) {
            // Posts of groups can only be shared directly in the Philippines
            val country = group.country?.lowercase(Locale.ROOT)
            // Only group posts whose country lowercases to "philippines" get the two direct share
            // options; the copy-link and Facebook options below are added for every post, so the
            // dialog never opens empty.
            if (country == "philippines") {
                options.add(Option(getString(R.string.all_sharenow), 0))
                options.add(Option(getString(R.string.all_share), 1))
            }
        } else {
            options.add(Option(getString(R.string.all_sharenow), 0))
            options.add(Option(getString(R.string.all_share), 1))
        }
        options.add(Option(getString(R.string.post_sharedialog_text_copyshareurl), 2))
        options.add(Option(getString(R.string.post_sharedialog_text_sharefb), 3))
        // The chosen option value (0 to 3) is passed on unchanged, so the order of options
        // above must match what ShareOptionsListener expects.
        OptionDialogs.showOptions(requireActivity(), options, ShareOptionsListener(position, item, this))
    }

    /*
        * Option for post selected
        * @param option
        * @param item
        * @param type
        * @param index
        */
    private fun handleMenuSelection(option: Option, item: FeedItem, type: String, index: Int) {
        // Only option 0 (edit) is acted on here; every other option value does nothing in this
        // method.
        when (option.value) {
            //Update
            0 -> {
                val postViewIntent = Intent(requireActivity(), PostActivity::class.java)
                postViewIntent.putExtra("ExtrasID", item.post.postId)
                startActivity(postViewIntent)
            }
            else -> {}
        }
    }

}
