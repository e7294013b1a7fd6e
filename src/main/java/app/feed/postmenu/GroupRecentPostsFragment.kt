/*
 * Shows a paged, pull-to-refresh feed limited to the groups the current user belongs to in the
 * current country. Taps on rows go to post, group, profile, photo, video, link and reaction
 * screens, and most of them also log an analytics event. onAttach takes every dependency from the
 * hosting MainActivityV2's component, so it must run before onCreateView, which wires the
 * recycler, the end-of-list paging and the row listeners into the item mapper. onViewCreated then
 * subscribes to the view models and starts the first load. Paging is gated by canLoadMore: the
 * scroll listener clears it before each page request, and the hasMorePages property reads and
 * writes it.
 */
package app.feed.postmenu

import app.analytics.Analytics as AnalyticsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di3.FragmentTaskViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppCache
import app.prefs.LocalStore as Preferences
import dagger.internal.Preconditions
import app.analytics.Analytics
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupFeedEmptyItem
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.group.GroupItemType2
import com.normezo.v5.screens.main.group.GroupsYouMightLikeSectionItem
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.view.activity.PostLikesActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.databinding.BaseShimmerRefreshBinding as FragmentGroupRecentPostsBinding
import app.model.enums.ContentType
import app.model.enums.MediaType
import app.model.enums.ReactionType
import app.di3.FragmentCacheViewModelFactory as GroupsFactories
import app.education.EducationPresenter as FeedAdapter
import app.feed.FeedItem as NewsfeedItem
import app.groups3.GroupNonMemberJoinDialog
import com.normezo.interfaces.NormeZoNavigatorImpl as DeepLinkHandler
import app.main.MainViewModel as MainActivityViewModel
import di.DaggerActivityComponent as ActivityComponentImpl
import com.google.gson.Gson
import app.logging.AppUtils as Logger
import app.content.Group
import app.content.Mention
import app.content.Post as PostEntity
import app.content.User as PostUser
import modules.FragmentModule
import app.misc.CoroutineLauncher.Companion as Navigator
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory as NewsfeedViewItemMapper
import app.feed.listeners.NewsFeedViewModel as NewsfeedViewModel
import app.report.OptionDialogs as OptionsSheet
import android.util.Patterns
import app.di3.SocialFeedFactory as GroupPostsRepositoryFactory
import app.di3.ReactionFactoryProvider as GroupsRepositoryFactory
import app.di3.GroupsUseCaseFactory
import app.di3.FragmentGroupViewModelFactory as GroupsViewModelFactory
import bridge.ConnectionListener as ReactionListener
import app.feed.reaction.ReactionParams as ReactionEvent
import app.feed.reaction.ReactionRedirect as ReactionSummary
import dagger.internal.DoubleCheck
import app.analytics.Analytics as AnalyticsTracker
import app.usecase.UserUseCase
import converters.PointsConverter as ViewModelModule
import app.misc.PostMapper
import app.main.CountryConfigViewModel
import app.repository.NewsFeedRepository

class GroupRecentPostsFragment : Fragment() {
    
    lateinit var binding: FragmentGroupRecentPostsBinding
    lateinit var mainActivityVM: MainActivityViewModel
    lateinit var newsfeedVM: NewsfeedViewModel
    lateinit var groupsVM: GroupsViewModel

    lateinit var newsfeedViewItemMapper: NewsfeedViewItemMapper
    lateinit var appCache: AppCache
    lateinit var preferences: Preferences
    lateinit var userUseCase: UserUseCase
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var deepLinkHandler: DeepLinkHandler
    lateinit var feedAdapter: FeedAdapter

    /**
     * Stops the same page being requested twice. The scroll listener sets it false before calling
     * loadFeed(false), and nothing in this class sets it back to true except the hasMorePages
     * setter.
     */
    var canLoadMore = true
    var isRefreshing = false

    /**
     * Launchers are registered as field initializers, which runs while the fragment is
     * constructed, before it is created. Each result callback is empty, so whatever the launched
     * screen returns is discarded.
     */
    val groupPostLauncher = registerForActivityResult(StartActivityForResult()) { }

    val groupLauncher = registerForActivityResult(StartActivityForResult()) {

    }

    val postLauncher = registerForActivityResult(StartActivityForResult()) {

    }

    val postLikesLauncher = registerForActivityResult(StartActivityForResult()) {

    }

    /**
     * Builds and reads dependencies by hand from the activity's component instead of using an
     * injector. Every lateinit field below, including remoteConfigViewModel and
     * newsFeedRepository, is assigned here, so any later access relies on onAttach having run
     * first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Field injection through the hosting activity's component
        val activityComponent = MainActivityV2.from(this).activityComponent()
        val fragmentModule = FragmentModule(this)
        // The cast requires the activity component to be ActivityComponentImpl; any other
        // implementation throws ClassCastException here, during attach.
        val componentImpl = (activityComponent as ActivityComponentImpl).componentImpl
        val viewModelModule = ViewModelModule()
        // Wraps this existing fragment in a provider, so each factory built below gets this same
        // fragment instance.
        val fragmentProvider = dagger.internal.InstanceFactory.create(fragmentModule.fragment)
        GroupsFactories(
            viewModelModule,
            fragmentProvider,
            GroupsRepositoryFactory(componentImpl.cacheModule, componentImpl.chatRepositoryFactory)
        )
        FragmentTaskViewModelFactory(
            viewModelModule,
            fragmentProvider,
            GroupPostsRepositoryFactory(
                componentImpl.cacheModule,
                componentImpl.chatRepositoryFactory,
                componentImpl.workerRepositoryFactory
            )
        )
        val groupsUseCaseFactory = GroupsUseCaseFactory(
            componentImpl.cacheModule,
            componentImpl.navigatorProvider,
            componentImpl.sessionModule,
            componentImpl.userRepositoryFactory
        )
        // DoubleCheck memoizes the factory, so every get() on this provider returns the instance
        // created the first time.
        val groupsViewModelProvider =
            DoubleCheck.provider(GroupsViewModelFactory(viewModelModule, fragmentProvider, groupsUseCaseFactory))

        feedAdapter = FeedAdapter()
        mainActivityVM = componentImpl.mainActivityViewModel()
        newsfeedVM = componentImpl.newsfeedViewModel()
        groupsVM = groupsViewModelProvider.get() as GroupsViewModel
        newsfeedViewItemMapper = componentImpl.newsfeedViewItemMapperProvider.get()
        val providedAppCache = componentImpl.appModule.provideAppCache()
        // Throws NullPointerException if the module returned null, so appCache is never assigned a
        // null value.
        Preconditions.checkNotNullFromProvides(providedAppCache)
        appCache = providedAppCache
        preferences = componentImpl.preferences()
        userUseCase = componentImpl.userUseCase()
        analyticsTracker = componentImpl.analyticsTrackerProvider.get()
        deepLinkHandler = componentImpl.deepLinkHandler()
        remoteConfigViewModel = componentImpl.createProfileViewModel()
        newsFeedRepository = componentImpl.provideConfigStore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to container, as a Fragment's onCreateView
        // requires. The fragment is then stored as a binding variable so the layout's bindings can
        // call into it.
        binding = FragmentGroupRecentPostsBinding.inflate(inflater, container, false)
        binding.fragment = this

        val llManager = LinearLayoutManager(requireActivity())
        binding.recycler.layoutManager = llManager
        // With no item animator, row updates and inserts are applied without animation.
        binding.recycler.itemAnimator = null
        // feedAdapter already exists because it is created in onAttach, which runs before
        // onCreateView.
        binding.recycler.adapter = feedAdapter
        binding.pullToRefresh.setOnRefreshListener {
            refreshFeedWithGroups()
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls (positive dy) can trigger paging; scrolling up never
                // requests a page.
                if (dy > 0) {
                    val visibleItemCount = llManager.childCount
                    val totalItemCount = llManager.itemCount
                    val firstVisibleItem = llManager.findFirstVisibleItemPosition()

                    // Load the next page once the end of the list is in view
                    if (canLoadMore && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        canLoadMore = false
                        newsfeedVM.loadFeed(false)
                    }
                }
            }
        })

        // The mapper that builds the rows receives both listener objects. Every tap on a row
        // therefore reaches newsfeedItemListener, and every reaction event reaches
        // reactionListener.
        newsfeedViewItemMapper.listener = newsfeedItemListener
        newsfeedViewItemMapper.eventHandler = reactionListener

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again if the view is recreated.
        newsfeedVM.feedItemsView.observe(viewLifecycleOwner, app.arch.ScreenCallback(5, this))

        newsfeedVM.moreItemsView.observe(viewLifecycleOwner, app.ui.nav.ResultHandler(4, this))
        groupsVM.errors.observe(viewLifecycleOwner) { }
        groupsVM.successes.observe(viewLifecycleOwner) { }
        groupsVM.loadingState.observe(viewLifecycleOwner) { }
        newsfeedVM.loadingView.observe(viewLifecycleOwner, app.ui.callbacks2.CallbackRouter(7, this))
        mainActivityVM.countryTab.observe(viewLifecycleOwner, ui.callbacks.DispatchListener(5, this))
        mainActivityVM.refresh.observe(viewLifecycleOwner, app.screens.callbacks.MultiCallback(4, this))
        // The screen view is tracked, and logged locally, every time the view is created, so
        // returning from the back stack counts as another view.
        Analytics.with(AnalyticsManager.context).screen("screen_group_recent_posts", null as com.segment.analytics.Properties?)
        Logger.log("Analytics\n Tracked screen: screen_group_recent_posts")
        feedAdapter.setLifecycleOwner(viewLifecycleOwner)
        // Each new view starts from a fresh first page with the group filter rebuilt, not from the
        // feed's earlier state.
        refreshFeedWithGroups()

    }

    /**
     * Compares the view model's current page with its total. Example: page 2 of 3 gives true, and
     * page 3 of 3 gives false. A null value counts as 0, so with no totals yet the result is 0 <
     * 0, which is false.
     */
    fun hasMorePages(): Boolean {
        val totalPages = newsfeedVM.totalPages.value ?: 0
        return (newsfeedVM.currentPage.value ?: 0) < totalPages
    }

    // Restricts the feed to the user's groups in the current country, then reloads it
    fun refreshFeedWithGroups() {
        // Example: the user is in group A (country X) and group B (country Y), and the current
        // country is X, so groups becomes [A.id]. With no cached user, or a user without groups,
        // the filter is an empty list.
        newsfeedVM.buildConfig {
            groups = appCache.getUser(true)?.groups?.items?.filter {
                it.country == appCache.getCountry(true)?.info?.name
            }?.map { it.id } ?: listOf()
        }
        // true here starts the feed over; the scroll listener passes false to request the next
        // page.
        newsfeedVM.loadFeed(true)
    }

    /**
     * Offers two choices, copy the share URL (id 0) or share to Facebook (id 1). The listener
     * receives the chosen id together with the item, so the ids must stay in step with
     * ShareOptionSelectedListener.
     */
    private fun showShareDialog(fragment: GroupRecentPostsFragment, item: NewsfeedItem) {

        val options = mutableListOf<OptionsSheet.Option>()

        val s1 = fragment.getString(R.string.post_sharedialog_text_copyshareurl)
        options.add(OptionsSheet.Option(s1, 0))


        val s2 = fragment.getString(R.string.post_sharedialog_text_sharefb)
        options.add(OptionsSheet.Option(s2, 1))

        OptionsSheet.showOptions(fragment.requireActivity(), options, ShareOptionSelectedListener(item, fragment))
    }

    val groupChooserListener = object : GroupFeedEmptyItem.GroupFeedEmptyListener {
        override fun onAction() {
            GroupChooserDialog().show(childFragmentManager, "GroupChooser.Dialog")
        }
    }

    /**
     * The overload without a position opens the group screen for a group. The overload with a
     * position asks a non-member to join, and it keeps the row's position so the join can update
     * that row.
     */
    val groupItemClickListener = object : GroupItemType2.GroupItemType2Listener {
        override fun onClick(group: Group) {
            val params = mapOf(
                "user_id" to appCache.getUser(true)?.id,
                "group_id" to group.id
            )
            AnalyticsManager.logEvent("view_group", params)
            groupLauncher.launch(
                GroupActivityV2.createIntent(requireActivity(), group.id, group.name, group.coverPhoto)
            )
        }

        override fun onClick(group: Group, position: Int) {
            val params = mapOf(
                "user_id" to appCache.getUser(true)?.id,
                "group_id" to group.id
            )
            AnalyticsManager.logEvent("view_group", params)
            val dialog = GroupNonMemberJoinDialog.newInstance(group)
            // The callback holds a direct reference to this fragment, so the dialog's result
            // reaches groupsVM with the row position the dialog was opened from.
            dialog.listener = JoinConfirmCallback(this@GroupRecentPostsFragment, position)
            dialog.show(childFragmentManager, "GroupNonMemberJoin.Dialog")

        }
    }

    /**
     * Forwards the option chosen in the join dialog, together with the stored row position, to
     * joinGroup.
     */
    private class JoinConfirmCallback(
        private val owner: GroupRecentPostsFragment,
        private val position: Int
    ) : GroupNonMemberJoinDialog.OnMemberSelectedListener {
        override fun onSelected(i: Int) {
            owner.groupsVM.joinGroup(i, position)
        }
    }

    val groupsYouMightLikeHeaderListener = object : GroupsYouMightLikeSectionItem.GroupsYouMightLikeListener {
        override fun onLoadMore() {
            groupsVM.loadSuggestedGroups(false)
        }
        override fun onTouch(event: MotionEvent) {
            // Keep the parent pager from swiping while the section is being dragged
            val groupFragment = parentFragment as GroupFragment
            // ACTION_UP and ACTION_CANCEL both re-enable paging, so a cancelled gesture does not
            // leave the pager locked.
            when (event.action) {
                // Other actions, such as extra pointers going down or up, leave the pager's input
                // state as it was.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> groupFragment.viewPager.isUserInputEnabled = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> groupFragment.viewPager.isUserInputEnabled = true
            }
        }
    }

    /**
     * Receives every tap from the feed rows. Several method names don't match what they do:
     * onLikeClicked opens the post, onReactionClicked opens photos, onDeleteClicked opens a video
     * and onShareClicked opens the likes list.
     */
    val newsfeedItemListener = object : FeedActionListener {
        override fun onLinkClicked(item: NewsfeedItem, link: String) {
            val params = mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to link
            )
            AnalyticsManager.logEvent("post_open_link_button", params)
            // Logs the post id and URL, then opens the link as a web page, passing an empty string
            // as the last argument.
            Navigator.openWebPage(requireActivity(), link, "")
        }

        override fun onReportClicked(item: NewsfeedItem, link: String) {
            val type = item.postType()
            val params = mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to link,
                "post_type" to type
            )
            // Logs the event under a different name than onLinkClicked and adds the post type,
            // then opens the link through openLink instead of openWebPage.
            AnalyticsManager.logEvent("post_open_link", params)
            Navigator.openLink(requireActivity(), link)
        }

        // Opens web links in the browser and e-mail addresses in a mail app
        override fun onError(message: String) {
            if (Patterns.WEB_URL.matcher(message).matches()) {
                val fixedLink = if (message.contains("http")) message else "https://$message"
                Navigator.openUrl(requireContext(), fixedLink)
            }

            // This check is separate from the URL check above, so text matching both patterns
            // would trigger both actions.
            if (Patterns.EMAIL_ADDRESS.matcher(message).matches()) {
                val context = requireContext()
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:$message")
                // If no app handles SENDTO mailto, nothing is opened.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        override fun onUserClicked(user: Mention) {
            val context = requireContext()
            val mentioned = user.author
            val role = PostMapper.roleName(mentioned.role)
            // Opens the mentioned author's profile; when no user is cached, 0 is passed as the
            // viewer id.
            Navigator.openProfile(context, mentioned.id, appCache.getUser(true)?.id ?: 0, role)
        }

        override fun onPhotoClicked(group: Group, position: Int, item: NewsfeedItem) {
            val params = mapOf("group_id" to group.id)
            AnalyticsManager.logEvent("post_open_group", params)
            // Opens the group screen with the post id and the row position, and logs only the
            // group id.
            val intent = GroupActivityV2.createIntentForPost(
                requireActivity(), group.id, group.name, null, item.post.postId, position
            )
            groupPostLauncher.launch(intent)
        }

        // Only logs analytics; nothing is hidden here. For a DISCUSSION, isHidden true gives
        // "post_subscribe" and false gives "post_unsubscribe". For any other type, true gives
        // "post_like" and false gives "post_unlike".
        override fun onHideClicked(item: NewsfeedItem, isHidden: Boolean) {
            val label = when (item.postType()) {
                PostEntity.PostType.DISCUSSION -> {
                    if (isHidden) "post_subscribe" else "post_unsubscribe"
                }
                else -> {
                    if (isHidden) "post_like" else "post_unlike"
                }
            }

            val params = mapOf("post_id" to item.post.postId, "post_type" to item.postType())
            AnalyticsManager.logEvent(label, params)
        }

        // Builds the post's options menu: own posts can be edited or deleted, others followed or reported
        override fun onVoteClicked(item: NewsfeedItem, shouldVote: Boolean, position: Int) {
            // A missing media type, or one that maps to an empty name, leaves mediaTypeName null,
            // and mediaType then becomes "".
            val mediaTypeName = item.post.media?.type?.let { PostMapper.mediaTypeName(it) }?.lowercase()?.takeIf { it.isNotEmpty() }
            val mediaType = if (mediaTypeName != null) {
                (if (mediaTypeName.startsWith("v")) MediaType.VIDEO.apiValue() else MediaType.IMAGE.apiValue()) ?: ""
            } else {
                ""
            }

            val availableOptions = mutableListOf<OptionsSheet.Option>()

            val currentUser = appCache.getUser(true)
            // The post counts as the user's own only when a user is cached and the ids match; with
            // no cached user, every post gets the follow or unsubscribe choice and the report
            // choice.
            if (currentUser != null && item.post.author.id == currentUser.id) {
                if (item.postType() != PostEntity.PostType.DISCUSSION) {
                    val s3 = getString(R.string.all_edit)
                    // Option ids: 0 edit, 1 delete, 2 follow, 3 unsubscribe, 4 report.
                    // PostOptionSelectedListener acts on these ids, so they must not be renumbered
                    // here alone.
                    availableOptions.add(OptionsSheet.Option(s3, 0))
                }
                val s4 = getString(R.string.all_delete)
                availableOptions.add(OptionsSheet.Option(s4, 1))
            } else {
                // shouldVote false offers follow (id 2), and true offers unsubscribe (id 3);
                // exactly one of the two is added.
                if (!shouldVote)
                {
                    val s5 = getString(R.string.feed_postitem_text_follow)
                    availableOptions.add(OptionsSheet.Option(s5, 2))
                }
                else
                {
                    val s6 = getString(R.string.post_unsubscribe)
                    availableOptions.add(OptionsSheet.Option(s6, 3))
                }
                val s7 = getString(R.string.feed_postitem_text_report)
                availableOptions.add(OptionsSheet.Option(s7, 4))

            }

            if (userUseCase.hasAnyRole("post:delete")){
                // Users allowed to delete any post always get the delete option
                val stringExists = availableOptions.map { it.name }.contains(getString(R.string.all_delete))
                if (!stringExists) {
                    val s8 = getString(R.string.all_delete)
                    availableOptions.add(OptionsSheet.Option(s8, 1))
                }
            }

            // The listener receives the media type worked out above and the row position along
            // with the item, so the chosen action can work on that row.
            OptionsSheet.showOptions(
                requireActivity(),
                availableOptions,
                PostOptionSelectedListener(this@GroupRecentPostsFragment, item, mediaType, position)
            )
        }

        override fun onLikeClicked(item: NewsfeedItem, position: Int) {
            // Opens the post screen with its state passed as extras. The whole feed item is
            // serialized to JSON with Gson, and onItemClicked builds the same intent.
            val intent = Intent(requireActivity(), PostActivity::class.java)
            intent.putExtra(
                "ExtrasID", item.post.postId
            )
            intent.putExtra(
                "ExtrasPosition", position
            )
            intent.putExtra(
                "ExtrasIsLiked",
                item.post.myReaction == ReactionType.LIKE
            )
            intent.putExtra(
                "ExtrasIsFollowed", item.post.isFollowed
            )
            intent.putExtra(
                "ExtrasIsPinned", item.post.isPinned
            )
            intent.putExtra(
                "ExtrasType", ContentType.POST.apiValue()
            )
            intent.putExtra(
                "ExtrasNewsFeedItem",
                Gson().toJson(item)
            )
            intent.putExtra(
                "ExtrasGroupId",
                item.post.group?.id
            )

            postLauncher.launch(intent)

            val z = item.postType().key
            val i = newsfeedVM.config.query
            // Integer division of the adapter's current row count, e.g. 47 rows gives 3.
            val i2 = feedAdapter.itemCount / 15
            val j = item.post.postId.toString()
            val e = newsfeedVM.config.sort?.apiValue()
            val f = newsfeedVM.config.type.apiValue()
            val list = item.post.tags.map { it.id }
            // The same search-result analytics as onItemClicked are sent after launching, using
            // the feed's current query, sort and type settings.
            AnalyticsManager.trackSearchResultChosen(z, i, i2, j, e, f, list)
        }

        override fun onMenuClicked(item: NewsfeedItem, position: Int) {
            // Shows the share dialog; onCommentClicked does the same.
            showShareDialog(this@GroupRecentPostsFragment, item)
        }

        // Opens a single photo, or the gallery when the post has several
        override fun onReactionClicked(item: NewsfeedItem, position: Int) {

            val params = mapOf("post_id" to item.post.postId)
            AnalyticsManager.logEvent("post_view_photo", params)

            val photos = item.post.media?.items ?: emptyList()
            // Zero or one photo takes the single-photo path, and with zero photos an empty string
            // is sent as the photo link.
            val multiplePhotos = photos.size > 1
            if (multiplePhotos) {
                val photoLinks = item.post.media?.items?.map { it.url } ?: emptyList()
                val intent = Intent(requireActivity(), ViewPhotoActivity::class.java).apply {
                    putStringArrayListExtra("photos", ArrayList(photoLinks))
                    // The row position, not a photo index, is passed as the gallery's starting
                    // position.
                    putExtra("position", position)
                }
                startActivity(intent)
            } else {
                val photoLink = item.post.media?.items?.firstOrNull()?.url ?: ""
                val intent = Intent(requireActivity(), ViewPhotoActivity::class.java).apply {
                    putExtra("photo", photoLink)
                }
                startActivity(intent)
            }
        }

        // Logs a video view, then opens the first media item as a video, with a thumbnail.
        override fun onDeleteClicked(item: NewsfeedItem) {

            val params = mapOf("post_id" to item.post.postId)
            AnalyticsManager.logEvent("post_view_video", params)

            val videoLink = item.post.media?.items?.firstOrNull()?.url ?: ""
            val videoImage = item.post.media?.items?.firstOrNull()?.thumbnail ?: ""
            val thumbnailDummy = if (videoImage.isNotBlank()) {
                videoImage
            } else {
                // Without a thumbnail, use the video URL with a .jpg extension
                val extension = videoLink.lastIndexOf('.')
                // If the URL has no '.', the whole URL is kept. The cut is at the last '.', the
                // file's extension.
                val ofOrChar = if (extension >= 0) videoLink.substring(0, extension) else videoLink
                ofOrChar + ".jpg"
            }

            // Nothing opens for an empty video link, but the thumbnail above is still computed
            // first. The empty-link case falls into the derivation path before this check runs.
            if (videoLink.isNotEmpty()) {
                val intent = Intent(requireActivity(), ViewVideoActivity::class.java).apply {
                    putExtra("image", thumbnailDummy)
                    putExtra("video", videoLink)
                }
                startActivity(intent)
            }
        }

        override fun onItemClicked(item: NewsfeedItem, position: Int) {
            // Builds the same intent and analytics call as onLikeClicked, so both kinds of tap
            // open the post screen the same way.
            val intent = Intent(
                requireActivity(),
                PostActivity::class.java
            )
            intent.putExtra(
                "ExtrasID", item.post.postId
            )
            intent.putExtra(
                "ExtrasPosition", position
            )
            intent.putExtra(
                "ExtrasIsLiked",
                item.post.myReaction == ReactionType.LIKE
            )
            intent.putExtra(
                "ExtrasIsFollowed", item.post.isFollowed
            )
            intent.putExtra(
                "ExtrasIsPinned", item.post.isPinned
            )
            intent.putExtra(
                "ExtrasType", ContentType.POST.apiValue()
            )
            intent.putExtra(
                "ExtrasNewsFeedItem",
                Gson().toJson(item)
            )
            intent.putExtra(
                "ExtrasGroupId",
                item.post.group?.id
            )
            postLauncher.launch(intent)

            val z = item.postType().key
            val i = newsfeedVM.config.query
            val i2 = feedAdapter.itemCount / 15
            val j = item.post.postId.toString()
            val e = newsfeedVM.config.sort?.apiValue()
            val f = newsfeedVM.config.type.apiValue()
            val list = item.post.tags.map { it.id }
            AnalyticsManager.trackSearchResultChosen(z, i, i2, j, e, f, list)
        }

        override fun onItemPinned(item: NewsfeedItem) {
        }

        override fun onCommentClicked(item: NewsfeedItem, position: Int) {
            showShareDialog(this@GroupRecentPostsFragment, item)
        }

        override fun onShareClicked(item: NewsfeedItem) {
            // Opens the likes list for the post, passing the post type and the post id.
            val intent = Intent(requireActivity(), PostLikesActivity::class.java)
            intent.putExtra("type", item.postType())
            intent.putExtra("id", item.post.postId)
            startActivity(intent)
        }

        override fun onTagClicked(user: PostUser, item: NewsfeedItem) {
            val params = mapOf(
                "post_id" to item.post.postId.toString(),
                "user_id" to user.id.toString()
            )
            // Logs the tapped user and post, then opens that user's profile; as in onUserClicked,
            // 0 is passed as the viewer id when no user is cached.
            AnalyticsManager.logEvent("post_open_profile", params)
            val activity = requireActivity()
            val id = user.id
            val role = PostMapper.roleName(user.role)
            Navigator.openProfile(activity, id, appCache.getUser(true)?.id ?: 0, role)
        }

    }

    val reactionListener = object : ReactionListener {
        override fun onItemChanged(reactionView: ReactionSummary) {
            // Opens the reactions screen for the post, passing the post id and the object type's
            // API value.
            startActivity(
                ReactionActivity.createIntent(requireActivity(), reactionView.postId, reactionView.objectType.apiValue())
            )
        }

        override fun onItemAdded(reaction: ReactionEvent) {
            // Adding and removing a reaction log the same "reactions" event and differ only in
            // is_active, which is true here and false in onItemRemoved.
            val params = mapOf(
                "id" to reaction.id,
                "user_id" to reaction.userId,
                "object_type" to reaction.objectType.apiValue(),
                "reaction" to reaction.reactionType.label(),
                "is_active" to true
            )
            AnalyticsManager.logEvent("reactions", params)
        }

        override fun onItemRemoved(reaction: ReactionEvent) {
            val params = mapOf(
                "id" to reaction.id,
                "user_id" to reaction.userId,
                "object_type" to reaction.objectType.apiValue(),
                "reaction" to reaction.reactionType.label(),
                "is_active" to false
            )
            AnalyticsManager.logEvent("reactions", params)
        }

        override fun onEnabledChanged(enabled: Boolean) {
            // While enabled is true, the recycler's parent views stop intercepting the current
            // touch stream, so a gesture inside a row is not taken over by scrolling. false lets
            // them intercept again.
            binding.recycler.requestDisallowInterceptTouchEvent(enabled)
        }
    }


    // The names the screens' shared callbacks (app.arch.ScreenCallback, app.ui.nav.ResultHandler,
    // app.screens.callbacks.MultiCallback, app.social's handlers) read this screen's members under.

    val adapter: FeedAdapter get() = feedAdapter

    // What the post menu (PostMenuHandler) reads: the country's config (groups on or off) and the
    // feed's repository (reports), and the removal of a deleted post's row.
    lateinit var remoteConfigViewModel: CountryConfigViewModel
    lateinit var newsFeedRepository: NewsFeedRepository

    /**
     * Deletes through RemovePostCoroutine, passing the item, this fragment and the row position.
     * Because it is a suspend function, callers must invoke it from a coroutine.
     */
    suspend fun removePost(post: NewsfeedItem, position: Int) = RemovePostCoroutine(post, this, position).invokeSuspend()

    /** The empty feed's action (choose groups to join). */
    val filterListener: GroupFeedEmptyItem.GroupFeedEmptyListener get() = groupChooserListener

    /** Whether another page may be requested (what canLoadMore holds). */
    var hasMorePages: Boolean
        get() = canLoadMore
        set(value) {
            // Unlike the hasMorePages() function, which compares page counts, this property works
            // on canLoadMore directly. Setting it true lets the next downward scroll to the end of
            // the list request another page.
            canLoadMore = value
        }

    /**
     * Alias for refreshFeedWithGroups, so every refresh rebuilds the group filter before
     * reloading.
     */
    fun refresh() = refreshFeedWithGroups()

    companion object {
        /** The activity results of this screen come through its launchers, with no request code. */
        const val NO_REQUEST_CODE = -1
    }
}
