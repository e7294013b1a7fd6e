/*
 * Runs the home screen: a pull-to-refresh list whose top rows are kept app bar rows and whose
 * other rows are built from the blocks HomeViewModel loads (icon widgets, carousels and feed
 * sections). onAttach fills the lateinit fields, onCreateView inflates the binding, and
 * onViewCreated wires the adapter, observers and listeners before it asks for the first load. Taps
 * on rows come back through the listener objects below. They open activities, navigate, show
 * option dialogs or log analytics. All feed sections share one FeedItemFactory, and the feed and
 * reaction listeners set on it reach every one of them.
 */
package com.normezo.v5.screens.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import app.misc.PostMapper
import com.google.gson.Gson
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.interfaces.NormeZoNavigatorImpl
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.view.activity.PostLikesActivity
import app.education.EducationPresenter
import app.analytics.Analytics as AnalyticsHolder
import app.model.enums.ContentType
import app.model.enums.HomeScreenType
import app.model.enums.MediaType
import app.model.enums.ReactionType
import app.databinding.FeedRefreshBinding
import app.di2.FragmentDependencies
import app.report.OptionDialogs
import app.feed.FeedItem
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import app.newsfeed.actions.HomeViewModel
import app.misc.CoroutineLauncher
import app.content.Block
import app.content.Group as Group2
import app.content.Post
import app.content.User
import app.content.Mention as UserTag
import app.di3.FragmentHolder
import bridge.EventSender
import bridge.ConnectionListener as ReactionListener
import app.notification.NotificationViewModel
import androidx.core.util.PatternsCompat
import components.ComponentHolder
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.main.CountryConfigViewModel
import app.repository.AppCache
import app.repository.HomeScreenRepository
import app.repository.NewsFeedRepository
import app.search.SearchTask as SearchConfig
import app.usecase.UserUseCase
import java.util.Locale
import app.di2.appCache
import app.di2.homeService
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.listeners.CallbackDispatcher
import app.screens.callbacks2.ScreenCallbackHandler

class HomeFragmentV2: Fragment() {


    /**
     * Set in onCreateView and read by the observers and by reactionListener. Touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedRefreshBinding

    /**
     * This field and the other lateinit dependencies are assigned in onAttach, so every callback
     * that runs after attach can use them.
     */
    lateinit var appCache: AppCache

    lateinit var remoteConfigViewModel: CountryConfigViewModel

    /**
     * The list adapter for the recycler view. It holds the app bar rows and the section rows, and
     * the feed-section helpers at the end walk its items by index.
     */
    lateinit var adapter: EducationPresenter

    lateinit var homeScreenVM : HomeViewModel

    lateinit var notificationViewModel: NotificationViewModel

    /**
     * It is registered in a field initializer because registerForActivityResult must be called
     * before the fragment reaches STARTED. PostActivity is launched through it so that any result
     * comes back to this fragment.
     */
    private val postActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
    }

    val likesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->

    }

    lateinit var feedUseCase: NewsFeedRepository

    lateinit var newfeedItemMapper: FeedItemFactory

    lateinit var postUseCase: NewsFeedRepository

    lateinit var userUseCase: UserUseCase

    lateinit var navigator: EventSender


    companion object {
        const val initialPosition = 0
    }
    /**
     * The app bar's two actions. The first opens the notifications destination as single-top, so
     * repeated taps do not stack copies. The second opens the search landing screen for the feed.
     */
    val appBarListener = object : HomeAppBarItem.Listener{
        override fun onSearchClick() {
            findNavController().navigate(R.id.notification_fragment, null, navOptions {
                launchSingleTop = true
            })
            AnalyticsHolder.trackEventWithParams("notifications",
                mapOf("source" to "homescreen"))
        }

        override fun onNewsfeedClick() {
            val context = requireContext()
            val searchType = SearchConfig.SearchType.FEED
            val title = getString(R.string.home_bottom_nav_newsfeed)
            val checkedId = "FEED"
            val stringInput = getString(R.string.hint_search_new_home_screen, getString(R.string.home_bottom_nav_newsfeed))
            val stringFilterLabel = getString(R.string.newsfeed_search_filter_by_topics)
            // This picks the ids used to filter the search. If groups are enabled, the list is
            // empty. Otherwise, if a group is cached, the list holds that group's id, or 0 when
            // the id is missing. With no cached group, the list is empty.
            val list = when{
                remoteConfigViewModel.isGroupsEnabled() -> emptyList()
                appCache.getGroup() != null -> listOf(appCache.getGroup()?.id ?: 0)
                else -> emptyList()
            }
            val intent: Intent = SearchLandingActivity.SearchIntentBuilder.createIntent(context, searchType ,title, checkedId, stringInput, stringFilterLabel, list, null)
            startActivity(intent)

            AnalyticsHolder.trackEvent("home_screen_search")

        }
    }

    private val feedSectionListener = object : FeedSection.Callback{
        // A feed section's "see more" action moves to the full newsfeed destination as single-top
        // and logs the tap.
        override fun onRefresh() {
            findNavController().navigate(R.id.newsfeed_fragment_v2, null, navOptions {
                launchSingleTop = true
            })
            AnalyticsHolder.trackEvent("home_screen_see_more")
        }
    }

    private val newsfeedListener = object : FeedActionListener {
        override fun onError(text: String) {
            if (PatternsCompat.WEB_URL.matcher(text).matches()) {
                val url = if (text.startsWith("http")) text else "https://$text"
                CoroutineLauncher.openUrl(requireActivity(), url)
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:$text")
                startActivity(emailIntent)
            }
        }

        override fun onLikeClicked(item: FeedItem, position: Int) {
            // Opens the post screen with its id, its list position, its like, follow and pin
            // flags, and the whole FeedItem as Gson JSON. onVoteClicked builds the same intent.
            val intent = Intent(requireActivity(), PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.id)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtraNewsFeed", HomeScreenType.NewHomeScreen.value)
            postActivityLauncher.launch(intent)
        }

        override fun onCommentClicked(item: FeedItem, position: Int) {
            showShareDialog(position, item)
        }

        override fun onShareClicked(item: FeedItem) {
            // Opens the likes list for the post, keyed by the post type and the post id.
            val intent = Intent(requireActivity(), PostLikesActivity::class.java)
            intent.putExtra("type", item.postType())
            intent.putExtra("id", item.post.id)
            startActivity(intent)
        }

        override fun onReactionClicked(item: FeedItem, position: Int) {
            AnalyticsHolder.trackEventWithParams("post_view_photo", mapOf("post_id" to item.post.id))
            // With zero or one media item, only a single "photo" URL is sent, and it is empty when
            // there are no items. With two or more, every URL is sent as "photos" together with
            // the tapped index. For example, with 3 images and a tap on the second, the list has 3
            // URLs and position is 1.
            if ((item.post.media?.items?.size ?: 0) <= 1) {
                val data = item.post.media?.items?.getOrNull(0)?.url ?: ""
                val intent = Intent(requireActivity(), ViewPhotoActivity::class.java)
                intent.putExtra("photo", data)
                startActivity(intent)
            } else {
                val photosUrlData = item.post.media?.items?.map { it.url } ?: emptyList()
                val intent = Intent(requireActivity(), ViewPhotoActivity::class.java)
                intent.putStringArrayListExtra("photos", ArrayList(photosUrlData))
                intent.putExtra("position", position)
                startActivity(intent)
            }
        }

        override fun onPhotoClicked(group: Group2, position: Int, item: FeedItem) {
            // Opens the group screen from the group's id, name and logo. The position and the item
            // are not used.
            startActivity(
                GroupActivityV2.IntentBuilder.createBasic(
                    requireActivity(),
                    group.id, group.name, group.logo
                ))
        }

        override fun onLinkClicked(item: FeedItem, srxUrl: String) {
            AnalyticsHolder.trackEventWithParams("post_open_link_button", mapOf(
                "post_id" to item.post.id.toString(),
                "url" to srxUrl))
            // Logs the post id and URL first, then opens the URL in the in-app web view.
            CoroutineLauncher.openWebView(requireActivity(), srxUrl, "")
        }

        override fun onVoteClicked(item: FeedItem, position: Int) {
            val intent = Intent(requireActivity(), PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.id)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtraNewsFeed", HomeScreenType.NewHomeScreen.value)
            postActivityLauncher.launch(intent)
        }

        override fun onSubscribeClicked(item: FeedItem, position: Int) {
            showShareDialog(position, item)
        }

        override fun onHideClicked(item: FeedItem) {

            AnalyticsHolder.trackEventWithParams("post_view_video", mapOf("post_id" to item.post.id))
            val data = item.post.media?.items?.getOrNull(0)?.url ?: ""
            val image = item.post.media?.items?.getOrNull(0)?.thumbnail ?: ""
            // Without a thumbnail, a .jpg next to the video file is used
            val nImg = if (image.isBlank()) {
                val mid = data.lastIndexOf('.')
                // For example, a video at movie.mp4 has its last dot at index 5, which gives
                // movie.jpg. A name with no dot keeps the whole string and gets .jpg appended.
                data.substring(0, if (mid >= 0) mid else data.length) + ".jpg"
            }else {
                image
            }

            // The viewer is started only when there is a video URL. A post without media does
            // nothing here apart from the analytics event.
            if (data.isNotEmpty()) {
                val intent = Intent(requireActivity(), ViewVideoActivity::class.java)
                intent.putExtra("image", nImg)
                intent.putExtra("video", data)
                startActivity(intent)
            }
        }

        override fun onMenuClicked(item: FeedItem, isFollowed: Boolean, position: Int) {
            // The media type name is lowercased with Locale.ROOT, so the "v" check does not change
            // with the device language. The item type is VIDEO for names starting with "v", IMAGE
            // for other names, and empty when the post has no media.
            val mediaTypeName = item.post.media?.mediaType?.name?.lowercase(Locale.ROOT)
            val itemType = if (!mediaTypeName.isNullOrEmpty()) {
                val isVideo = item.post.media?.mediaType?.name?.lowercase(Locale.ROOT)?.startsWith("v") == true
                if (isVideo) MediaType.VIDEO.value else MediaType.IMAGE.value
            } else {
                ""
            }
            // Option ids: 0 edit, 1 delete, 2 follow, 3 unsubscribe, 4 report. The author of the
            // post gets edit (except on discussions) and delete. Anyone else gets follow or
            // unsubscribe, depending on isFollowed, and then report.
            val list = arrayListOf<OptionDialogs.Option>()
            val user = appCache.getUser(true)
            if (user != null && item.post.author.id == user.id) {
                if (item.postType() != Post.PostType.DISCUSSION)
                    list.add(OptionDialogs.Option(getString(R.string.all_edit), 0))
                list.add(OptionDialogs.Option(getString(R.string.all_delete), 1))
            } else {
                if (!isFollowed)
                    list.add(OptionDialogs.Option(getString(R.string.feed_postitem_text_follow), 2))
                else
                    list.add(OptionDialogs.Option(getString(R.string.post_unsubscribe), 3))
                list.add(OptionDialogs.Option(getString(R.string.feed_postitem_text_report), 4))
            }
            // Users with the "post:delete" permission also get delete. It is checked by title so
            // it is not added twice. For example, a moderator on someone else's followed post sees
            // unsubscribe (3), report (4) and delete (1).
            if (userUseCase.hasPermission("post:delete")) {
                val options = ArrayList<String>(list.map { it.title })
                if (!options.contains(getString(R.string.all_delete)))
                    list.add(OptionDialogs.Option(getString(R.string.all_delete), 1))
            }
            OptionDialogs.show(requireActivity(), list) { }
        }

        override fun onUserClicked(tag: UserTag) {
            // The profile is opened with the tagged user's id and role name. The viewer's id comes
            // from the cached user, or is 0 when no user is cached.
            val user = tag.user
            val name = PostMapper.roleName(user.role)
            val user1 = appCache.getUser(true)
            CoroutineLauncher.openProfile(requireActivity(), user.id, user1?.id ?: 0, name)
        }

        override fun onTagClicked(user: User, item: FeedItem) {
            AnalyticsHolder.trackEventWithParams("post_open_profile", mapOf(
                "post_id" to item.post.id.toString(),
                "user_id" to user.id.toString()))
            val name = PostMapper.roleName(user.role)
            val user1 = appCache.getUser(true)
            CoroutineLauncher.openProfile(requireActivity(), user.id, user1?.id ?: 0, name)
        }

        override fun onReportClicked(item: FeedItem, srxUrl: String) {
            AnalyticsHolder.trackEventWithParams("post_open_link", mapOf(
                "post_id" to item.post.id.toString(),
                "url" to srxUrl,
                "post_type" to item.postType()))
            val user = appCache.getUser(true)
            // Opens the URL as an in-app deep link. The current user's id is passed, or 0 when no
            // user is cached.
            CoroutineLauncher.openDeepLink(requireActivity(), srxUrl, user?.id ?: 0)
        }

        override fun onHideClickedWithFlag(item: FeedItem, isActive: Boolean) {
            // On discussions the flag is logged as subscribe or unsubscribe, and on any other post
            // type as like or unlike. Both the hide-with-flag row event and the follow toggle end
            // up here.
            val event = when(item.postType()){
                Post.PostType.DISCUSSION -> if(isActive) "post_subscribe" else "post_unsubscribe"
                else -> if(isActive) "post_like" else "post_unlike"
            }
            AnalyticsHolder.trackEventWithParams(event, mapOf(
                "post_id" to item.post.id,
                "post_type" to item.postType()))
        }

        override fun onItemClicked(item: FeedItem) {
        }

        // The events the rows send (TextItem and its kinds, their click listeners), each to the
        // handler above that does what the event asks.
        override fun onPostClick(item: FeedItem, position: Int) = onLikeClicked(item, position)
        override fun onCommentClick(item: FeedItem, position: Int) = onVoteClicked(item, position)
        override fun onShareClick(item: FeedItem, position: Int) = onCommentClicked(item, position)
        override fun onLikeCountClick(item: FeedItem, position: Int) = onShareClicked(item)
        override fun onReactionCountClick(item: FeedItem) = onShareClicked(item)
        override fun onImageClicked(item: FeedItem, index: Int) = onReactionClicked(item, index)
        override fun onPhotoClicked(item: FeedItem, index: Int) = onReactionClicked(item, index)
        override fun onVideoClicked(item: FeedItem) = onHideClicked(item)
        override fun onLinkClick(item: FeedItem, url: String) = onLinkClicked(item, url)
        override fun onMentionClick(mention: UserTag) = onUserClicked(mention)
        override fun onProfileClick(item: FeedItem, position: Int) = onTagClicked(item.post.author, item)
        // The post's own isFollowed is passed, so the menu offers follow or unsubscribe according
        // to the item's current state.
        override fun onExpandClick(item: FeedItem, position: Int) = onMenuClicked(item, item.post.isFollowed, position)
        override fun onHideClicked(item: FeedItem, delete: Boolean) = onHideClickedWithFlag(item, delete)
        override fun onFollowToggle(item: FeedItem, isFollowing: Boolean, position: Int) = onHideClickedWithFlag(item, isFollowing)
    }

    /**
     * Handles reaction events: adding or removing a reaction, changing the touch lock, and opening
     * the reaction list.
     */
    private val reactionListener = object : ReactionListener {
        override fun onItemAdded(params: ReactionParams) {
            AnalyticsHolder.trackEventWithParams("reactions", mapOf(
                "id" to params.id,
                "user_id" to params.userId,
                "object_type" to params.objectType.value,
                "reaction" to params.reaction.code,
                "is_active" to true
            ))

        }

        // requestDisallowInterceptTouchEvent goes up the view tree. While disallow is true, the
        // recycler view and its parents do not take over the gesture, so a reaction drag is not
        // turned into a scroll or a pull to refresh.
        override fun onEnabledChanged(disallow: Boolean) {
            binding.recyclerView.requestDisallowInterceptTouchEvent(disallow)

        }

        // Opens the list of reactions for the redirect's object id and object type.
        override fun onItemChanged(redirect: ReactionRedirect) {
            startActivity(
                ReactionActivity.ReactionIntentFactory.createIntent(requireActivity(),
                    redirect.objectId,
                    redirect.objectType.value))
        }

        override fun onItemRemoved(params: ReactionParams) {
            AnalyticsHolder.trackEventWithParams("reactions", mapOf(
                "id" to params.id,
                "user_id" to params.userId,
                "object_type" to params.objectType.value,
                "reaction" to params.reaction.code,
                "is_active" to false
            ))

        }
    }

    private val iconsWidgetListener = object : IconsWidgetSectionItem.IconClickListener{
        override fun onIconClicked(item: Block.Icons.Item) {
            // Each icon carries its own deep link and its own tracking name and payload. The
            // navigator routes the deep link with this fragment's nav controller.
            navigator.send(item.deeplink, findNavController())
            AnalyticsHolder.trackEventWithParams(item.tracking.name, item.tracking.payload)
        }
    }

    private val carouselListener = object : CarouselSectionItem.Listener{
        override fun onItemClick(item: Block.Carousel.Item) {
            navigator.send(item.deepLink, findNavController())
            AnalyticsHolder.trackEventWithParams(item.tracking.name, item.tracking.payload)
        }

        // Fires when a carousel item is shown as selected. It logs an impression with the item's
        // tracking payload and does not navigate.
        override fun onItemSelected(item: Block.Carousel.Item) {
            AnalyticsHolder.trackEventWithParams(
                "home_screen_impression", item.tracking.payload)
        }
    }

    /**
     * Option ids: 0 share now, 1 share, 2 copy share URL, 3 share to Facebook. Posts outside a
     * group, and posts in a group whose country is "philippines" in any letter case, get all four.
     * Posts in any other group get only 2 and 3.
     */
    private fun showShareDialog(position: Int, item: FeedItem) {
        val list = arrayListOf<OptionDialogs.Option>()
        val group = item.post.group
        if (group != null) {
            if (group.country?.lowercase(Locale.ROOT) == "philippines") {
                list.add(OptionDialogs.Option(getString(R.string.all_sharenow), 0))
                list.add(OptionDialogs.Option(getString(R.string.all_share), 1))
            }
        } else {
            list.add(OptionDialogs.Option(getString(R.string.all_sharenow), 0))
            list.add(OptionDialogs.Option(getString(R.string.all_share), 1))
        }
        list.add(OptionDialogs.Option(getString(R.string.post_sharedialog_text_copyshareurl), 2))
        list.add(OptionDialogs.Option(getString(R.string.post_sharedialog_text_sharefb), 3))
        OptionDialogs.show(requireActivity(), list) { }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the dependency graph from this fragment and the app component, then fills every
        // lateinit field from it. This must finish before onViewCreated, which reads those fields.
        FragmentDependencies.Builder().apply {
            fragmentModule = FragmentHolder(this@HomeFragmentV2)
            appComponent = NormeZo.fromFragment(this@HomeFragmentV2).component
        }.build().run {
            adapter = EducationPresenter()
            appCache = appComponent.appCache()
            remoteConfigViewModel = remoteConfigViewModel()
            val factory = HomeViewModel.HomeViewModelFactory(HomeScreenRepository(appComponent.homeService(), appComponent.appCache()))
            // The fragment is the ViewModelStore owner here, not the view. The loaded sections
            // survive view re-creation while the fragment lives, and the factory supplies the
            // repository.
            homeScreenVM = ViewModelProvider(fragmentModule.fragment, factory).get(
                HomeViewModel::class.java)
            notificationViewModel = notificationViewModel()
            feedUseCase = newsFeedRepository()
            // A single factory instance is created here. sectionItems hands it to each feed
            // section, and onViewCreated sets its listeners.
            newfeedItemMapper = FeedItemFactory(appComponent.appCache())
            postUseCase = newsFeedRepository()
            userUseCase = UserUseCase(appComponent.appCache(), userRepository())
            navigator = navigator()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeedRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen comes back to the foreground, so the notification badge is
        // refreshed even when the sections are not reloaded.
        notificationViewModel.refreshNotifications(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHolder.trackScreen("screen_home_screen")
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // A pull to refresh reloads all sections, and the unread count of the new app bar's badge.
        // The spinner is cleared when either sections or an error arrive.
        binding.swipeRefresh.setOnRefreshListener {
            homeScreenVM.loadSections()
            notificationViewModel.refreshNotifications(true)
        }

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // even if the fragment stays alive. Each load starts the list again with the app bar
        // (CallbackDispatcher kind 3); the sections go below it, and the unread count sets its badge.
        homeScreenVM.loading.observe(viewLifecycleOwner, CallbackDispatcher(3, this))
        homeScreenVM.sections.observe(viewLifecycleOwner) { sections ->
            binding.swipeRefresh.isRefreshing = false
            // Keeps the current HomeAppBarItem rows and replaces every other row with the newly
            // built sections. The app bar therefore stays on top across reloads.
            adapter.submitList(adapter.items.filterIsInstance<HomeAppBarItem>() + sectionItems(sections))
        }
        notificationViewModel.unreadCount.observe(viewLifecycleOwner, ScreenCallbackHandler(2, this))
        homeScreenVM.errorMessage.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }
        // A true value opens notifications the same way as the app bar action, and single-top
        // keeps a repeat from stacking destinations.
        notificationViewModel.openNotifications.observe(viewLifecycleOwner) {
            if (it) {
                appBarListener.onSearchClick()
            }
        }
        adapter.setLifecycleOwner(viewLifecycleOwner)
        // The listeners are set before the first load. LiveData delivers nothing until the view
        // owner is STARTED, so they are already in place when the first sections arrive.
        newfeedItemMapper.feedActionListener = newsfeedListener
        newfeedItemMapper.reactionListener = reactionListener
        homeScreenVM.loadSections()
        navigator.let {
            if(it is NormeZoNavigatorImpl){
                // The navigator follows the view lifecycle. All three of its version flags are
                // taken from the same home landing config value.
                viewLifecycleOwner.lifecycle.addObserver(it)
                it.homeV2Enabled = remoteConfigViewModel.isHomeLandingEnabled()
                it.newsFeedV2Enabled = remoteConfigViewModel.isHomeLandingEnabled()
                it.qnaV2Enabled = remoteConfigViewModel.isHomeLandingEnabled()
            }
        }
    }
    /**
     * The rows of the loaded blocks, in their order: icons, carousels and feed sections, each with
     * this screen's listener for it.
     */
    fun sectionItems(blocks: List<Block>): List<SimpleAdapterItem> = blocks.map {
        // Each block type gets its own row type. Every FeedSection shares newfeedItemMapper and
        // feedUseCase and receives the host activity.
        when (it) {
            is Block.Icons -> IconsWidgetSectionItem(it, iconsWidgetListener)
            is Block.Carousel -> CarouselSectionItem(it, carouselListener)
            is Block.Feed -> FeedSection(it, feedUseCase, newfeedItemMapper, feedSectionListener, requireActivity())
        }
    }

    /**
     * For each FeedSection in the given adapter's items, a partial update is sent to the same
     * index of this screen's adapter. The payload carries the row position and a Reload action.
     * The items are copied with toList first, so the loop runs over a fixed snapshot.
     */
    fun resetFeedSectionItems(sectionAdapter: EducationPresenter, position: Int) {
        sectionAdapter.items.toList().forEachIndexed { index, section ->
            if (section is FeedSection) {
                adapter.notifyItemChanged(index, FeedSection.ForwardAction(position, TextItem.Reload))
            }
        }
    }
    /**
     * Works like resetFeedSectionItems, except that each FeedSection gets a SubscribeNewsFeedItem
     * action with the visibility flag for the row at the given position.
     */
    fun setFeedSectionText(sectionAdapter: EducationPresenter, position: Int, isVisible: Boolean) {
        sectionAdapter.items.toList().forEachIndexed { index, section ->
            if (section is FeedSection) {
                adapter.notifyItemChanged(index, FeedSection.ForwardAction(position, TextItem.SubscribeNewsFeedItem(isVisible)))
            }
        }
    }
}
