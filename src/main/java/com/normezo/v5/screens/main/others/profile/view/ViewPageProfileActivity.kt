/*
 * Shows a page's profile in one RecyclerView, with header rows from the profile view model and
 * post rows from newsfeedVM pages, all held in profileAdapter. onCreate builds the Dagger
 * component, creates the profile view model, injects the other members and reads the profile id
 * before it wires listeners and observers and starts both loads. A first feed page replaces the
 * earlier post rows, later pages are appended, and ProfileScrollListener with canLoadMore decides
 * when the next page is requested. The listener objects open other screens and track analytics. A
 * post screen's result comes back through activityResultLauncher to update one row, and leaving
 * the screen hands the header's follow state to the caller.
 */
package com.normezo.v5.screens.main.others.profile.view

import app.analytics.Analytics as AnalyticsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.education.EducationPresenter as ConnectionsAdapter
import app.post.ui.ToolbarActivity
import com.peldalix.normezo.entity.http.response.user.User
import com.segment.analytics.Analytics
import com.normezo.BuildConfig
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.others.profile.FollowActivity
import com.normezo.v5.screens.main.others.profile.edit.items.page.PageHeaderSectionItem
import com.normezo.view.activity.PostLikesActivity
import app.content.Group as Group2
import app.content.Mention
import app.content.Post
import app.content.User as PostUser
import app.databinding.ViewPageProfileBinding
import di.DaggerActivityComponent
import modules.ActivityModule
import javax.inject.Inject
import app.report.OptionDialogs
import app.model.enums.ConnectionFilter as ConnectionType
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.di.SingleUseValue
import app.feed.FeedItem
import app.login.ProfileLoadHandler
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bridge.ConnectionListener
import app.logging.AppUtils as AppLogger
import app.di3.ActivityHolder
import navigation.openLink
import navigation.openProfile
import navigation.openUrl
import navigation.openUrlWithTitle
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import app.feed.listeners.NewsFeedViewModel
import app.profile.view.PostOptionsListener
import app.profile.view.ViewPageProfileViewModel as ProfileViewModel
import app.profile.view.FollowUserCoroutine
import app.profile.view.loadProfile
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import app.profile.view.ShareOptionsListener
import app.profile.edit.UserActionListener
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.repository.SocialNetworkRepository
import app.validation.ActivitySetup as ScreenUtils
import app.usecase.UserUseCase
import androidx.core.util.PatternsCompat
import java.util.Locale

class ViewPageProfileActivity : ToolbarActivity() {

    /**
     * Not injected: onCreate gets it from ViewModelProvider with a factory, so the same instance
     * survives configuration changes. The listener objects read it when they fire, so they must
     * not fire before onCreate sets it.
     */
    lateinit var viewPageProfileViewModel: ProfileViewModel
    /**
     * Supplies the post pages. ProfileScrollListener also reads its totalCountView and
     * config.offset and calls loadFeeds on it.
     */
    @Inject lateinit var newsfeedVM: NewsFeedViewModel
    @Inject lateinit var appCache: AppCache
    @Inject lateinit var newsfeedRepository: NewsFeedRepository
    @Inject lateinit var newsfeedViewItemMapper: FeedItemFactory
    /**
     * Holds the header rows and the post rows together. onBackPressed reads its item 0,
     * onActivityResult updates a row by position, and the feed observers replace or append rows.
     */
    @Inject lateinit var profileAdapter: ConnectionsAdapter
    @Inject lateinit var userUseCase: UserUseCase
    @Inject lateinit var socialRepository: SocialNetworkRepository
    lateinit var binding: ViewPageProfileBinding
    @Inject lateinit var remoteConfigViewModel: app.main.CountryConfigViewModel
    /**
     * Stays 0 until onCreate reads the ExtrasID extra; after that it feeds the newsfeed config's
     * userId and the openLink calls.
     */
    var profileId: Int = 0
    /**
     * Row that onPostsClicked scrolls to; at its initial 0 that is the first row.
     */
    var pageOffset: Int = 0
    /**
     * Pagination gate shared with ProfileScrollListener, which clears it before requesting a page.
     * The feeds observer sets it true on each first page, and the endReached observer sets it to
     * the opposite of the end flag.
     */
    var canLoadMore = true
    /**
     * The result callback hands results to onActivityResult with request code 6972.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onActivityResult(6972, it.resultCode, it.data) }
    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity starts, as the Activity Result API requires. This launcher's callback is empty, so
     * results from activities it launches are dropped.
     */
    val activityResultLauncher2: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    @JvmField
    val userActionListener: UserActionListener = object : UserActionListener {
        // Opens FollowActivity for this user with the FOLLOW filter's description as the type,
        // after tracking the event and writing a debug log line.
        override fun onFollowersClicked(user: User) {
            Analytics.with(AnalyticsManager.context).track("view_profile_follower", null)
            AppLogger.debugLog("Analytics\n Tracked event: view_profile_follower")
            val intent = Intent(this@ViewPageProfileActivity, FollowActivity::class.java)
            intent.putExtra("id", user.id)
            intent.putExtra("type", ConnectionType.FOLLOW.description)
            startActivity(intent)
        }

        // Smooth-scrolls the list to pageOffset, then tracks the event.
        override fun onPostsClicked(user: User) {
            binding.recyclerView.smoothScrollToPosition(pageOffset)
            Analytics.with(AnalyticsManager.context).track("view_profile_post", null)
            AppLogger.debugLog("Analytics\n Tracked event: view_profile_post")
        }

        // The follow request runs in the view model's scope on the main thread, so it is tied to
        // the view model's life rather than to this activity instance; the followResult observer
        // in onCreate then redraws the adapter. The analytics event is sent at once, before the
        // request's outcome is known.
        override fun onFollowClicked(user: User, follow: Boolean) {
            val viewModel = viewPageProfileViewModel
            val id = user.id
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                FollowUserCoroutine(follow, viewModel, id).execute()
            }
            val event = if (follow) "follow_user" else "unfollow_user"
            AnalyticsManager.trackEventWithParams(event, mapOf("user_id" to user.id))
        }

        override fun onFollowingClicked(user: User) {
            Analytics.with(AnalyticsManager.context).track("view_profile_following", null)
            AppLogger.debugLog("Analytics\n Tracked event: view_profile_following")
            val intent = Intent(this@ViewPageProfileActivity, FollowActivity::class.java)
            intent.putExtra("id", user.id)
            intent.putExtra("type", ConnectionType.FOLLOWING.description)
            startActivity(intent)
        }

        // This callback and the header callbacks below it do nothing on this screen.
        override fun onAvatarClicked(user: User) {
        }

        override fun onEditProfileClicked() {}

        override fun onShareProfileClicked() {}

        override fun onMessageClicked() {}

        override fun onSettingsClicked() {}

        override fun onBadgesClicked() {}

        override fun onAboutClicked() {}

        override fun onMoreClicked() {}
    }

    /**
     * Reaction callbacks from post rows, set as newsfeedViewItemMapper.eventHandler in onCreate.
     * Adding and removing a reaction send the same reactions event and differ only in is_active.
     */
    val connectionListener: ConnectionListener = object : ConnectionListener {
        override fun onItemAdded(params: ReactionParams) {
            AnalyticsManager.trackEventWithParams(
                "reactions", mapOf(
                    "id" to params.objectId,
                    "user_id" to params.userId,
                    "object_type" to params.objectType.value,
                    "reaction" to params.reactionType.value,
                    "is_active" to true
                )
            )
        }

        // With true, the list and its parents, such as the swipe-refresh layout, stop intercepting
        // touch events, so a gesture started on a row's control stays with that control.
        override fun onEnabledChanged(enabled: Boolean) {
            binding.recyclerView.requestDisallowInterceptTouchEvent(enabled)
        }

        override fun onItemChanged(redirect: ReactionRedirect) {
            viewPageProfileViewModel.feedData.value = SingleUseValue(redirect)
        }

        override fun onItemRemoved(params: ReactionParams) {
            AnalyticsManager.trackEventWithParams(
                "reactions", mapOf(
                    "id" to params.objectId,
                    "user_id" to params.userId,
                    "object_type" to params.objectType.value,
                    "reaction" to params.reactionType.value,
                    "is_active" to false
                )
            )
        }
    }

    /**
     * Post-row callbacks, set as newsfeedViewItemMapper.listener in onCreate. Each handler is
     * described below by what its body does, since several read binding or injected members and
     * need onCreate to have run.
     */
    val feedActionListener: FeedActionListener = object : FeedActionListener {
        override fun onError(text: String) {
            if (PatternsCompat.WEB_URL.matcher(text).matches()) {
                openUrl(
                    this@ViewPageProfileActivity,
                    if (text.startsWith("http")) text else "https://$text"
                )
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:$text")
                startActivity(intent)
            }
        }

        // Opens PostActivity for this post through activityResultLauncher, passing the post's
        // state and the whole item as Gson JSON. Row i comes back as ExtrasPosition, so
        // onActivityResult can update that row. The analytics page value is the adapter count
        // divided by 15 in integer math, so 47 rows give 3.
        override fun onLikeClicked(item: FeedItem, i: Int) {
            val intent = Intent(this@ViewPageProfileActivity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", i)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtrasGroupId", item.post.group?.id)
            activityResultLauncher.launch(intent)
            AnalyticsManager.trackSearchResultChosen(
                item.postType.label,
                newsfeedVM.config.homeScreenType.value,
                profileAdapter.count / 15,
                item.post.postId.toString(),
                newsfeedVM.config.sortOrder?.value,
                newsfeedVM.config.analyticsEvent.eventName,
                item.post.topics.map { it.id }
            )
        }

        // Shows the share options dialog for this row, as onReactionClicked does.
        override fun onCommentClicked(item: FeedItem, i: Int) {
            showShareOptions(i, item, this@ViewPageProfileActivity)
        }

        // Launched with startActivity, so no result comes back to this screen.
        override fun onShareClicked(item: FeedItem) {
            val intent = Intent(this@ViewPageProfileActivity, PostLikesActivity::class.java)
            intent.putExtra("type", item.postType)
            intent.putExtra("id", item.post.postId)
            startActivity(intent)
        }

        // Opens the photo viewer. With zero or one media item, a single photo extra is sent, empty
        // when there is none; with more, all URLs go as the photos list together with the i given
        // to this handler. For example, three images send a three-URL list.
        override fun onSubscribeClicked(item: FeedItem, i: Int) {
            AnalyticsManager.trackEventWithParams(
                "post_view_photo",
                mapOf("post_id" to item.post.postId)
            )
            val size = item.post.media?.mediaItems?.size ?: 0
            if (size <= 1) {
                val url: String = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
                val intent = Intent(this@ViewPageProfileActivity, ViewPhotoActivity::class.java)
                intent.putExtra("photo", url)
                startActivity(intent)
            } else {
                val urls = item.post.media?.mediaItems?.map { it.url } ?: emptyList()
                val intent = Intent(this@ViewPageProfileActivity, ViewPhotoActivity::class.java)
                intent.putStringArrayListExtra("photos", ArrayList(urls))
                intent.putExtra("position", i)
                startActivity(intent)
            }
        }

        // Opens the group screen for the given group, built from its id, name and about text.
        override fun onPhotoClicked(group: Group2, i: Int, item: FeedItem) {
            val context = this@ViewPageProfileActivity
            context.startActivity(
                GroupActivityV2.IntentBuilder
                    .createBasic(
                        context,
                        group.id,
                        group.name,
                        group.about
                    )
            )
        }

        // Tracks the button tap with the post id and URL, then opens the URL with an empty title.
        override fun onLinkItemClicked(item: FeedItem, srxUrl: String) {
            AnalyticsManager.trackEventWithParams(
                "post_open_link_button",
                mapOf(
                    "post_id" to item.post.postId.toString(),
                    "url" to srxUrl
                )
            )
            openUrlWithTitle(this@ViewPageProfileActivity, srxUrl, "")
        }

        // Same launch as onLikeClicked: PostActivity goes through activityResultLauncher so row i
        // can be updated in onActivityResult, followed by the same search-result analytics.
        override fun onMenuClicked(item: FeedItem, i: Int) {
            val intent = Intent(this@ViewPageProfileActivity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", i)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtrasGroupId", item.post.group?.id)
            activityResultLauncher.launch(intent)
            AnalyticsManager.trackSearchResultChosen(
                item.postType.label,
                newsfeedVM.config.homeScreenType.value,
                profileAdapter.count / 15,
                item.post.postId.toString(),
                newsfeedVM.config.sortOrder?.value,
                newsfeedVM.config.analyticsEvent.eventName,
                item.post.topics.map { it.id }
            )
        }

        override fun onReactionClicked(item: FeedItem, i: Int) {
            showShareOptions(i, item, this@ViewPageProfileActivity)
        }

        // Opens the video viewer for the first media item with a thumbnail image. The view event
        // is tracked even when there is no URL and nothing opens.
        override fun onDeleteClicked(item: FeedItem) {
            AnalyticsManager.trackEventWithParams(
                "post_view_video",
                mapOf("post_id" to item.post.postId)
            )
            val url: String = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
            var imagePost = ""
            val thumbnailUrl = item.post.media?.mediaItems?.getOrNull(0)?.thumbnailUrl
            if (thumbnailUrl != null) {
                imagePost = thumbnailUrl
            }
            // Without a thumbnail, derive one from the video URL
            if (imagePost.isBlank() && url.isNotEmpty()) {
                // The video extension is swapped for ".jpg", so ".../clip.mp4" becomes
                // ".../clip.jpg". If the url has no '.', the whole url is kept.
                imagePost = url.substringBeforeLast('.') + ".jpg"
            }
            if (url.isNotEmpty()) {
                val intent = Intent(
                    this@ViewPageProfileActivity,
                    ViewVideoActivity::class.java
                )
                intent.putExtra("image", imagePost)
                intent.putExtra("video", url)
                startActivity(intent)
            }
        }

        // Builds the post options menu. Each Option carries a code: 0 with the edit title, 1
        // delete, 2 follow, 3 unsubscribe and 4 report. mediaType is video for media type 0, image
        // for any other type, and null when the post has no media.
        override fun onVoteClicked(item: FeedItem, isMine: Boolean, i2: Int) {
            val ourNewsFeedActivity: ViewPageProfileActivity = this@ViewPageProfileActivity
            val mediaType: String? = item.post.media?.let { if (it.type == 0) "video" else "image" }
            val arrayList = ArrayList<OptionDialogs.Option>()
            val user = ourNewsFeedActivity.appCache.getUser(true)
            // When the cached user wrote the post, the menu gets edit (except on discussion posts)
            // and delete. For anyone else it gets follow or unsubscribe, chosen by isMine, plus
            // report.
            if (user != null && item.post.user.id == user.id) {
                if (item.postType != Post.PostType.DISCUSSION) {
                    arrayList.add(
                        OptionDialogs.Option(
                            ourNewsFeedActivity.getString(R.string.all_edit),
                            0
                        )
                    )
                }
                arrayList.add(
                    OptionDialogs.Option(
                        ourNewsFeedActivity.getString(R.string.all_delete),
                        1
                    )
                )
            } else {
                if (!isMine) arrayList.add(
                    OptionDialogs.Option(
                        ourNewsFeedActivity.getString(R.string.feed_postitem_text_follow),
                        2
                    )
                )
                else arrayList.add(
                    OptionDialogs.Option(
                        ourNewsFeedActivity.getString(R.string.post_unsubscribe),
                        3
                    )
                )
                arrayList.add(
                    OptionDialogs.Option(
                        ourNewsFeedActivity.getString(R.string.feed_postitem_text_report),
                        4
                    )
                )
            }
            // Holders of the post:delete role also get delete unless it is already listed. The
            // check compares titles, so a post's author never sees delete twice. For example, such
            // a user viewing another's post with isMine false sees follow, report and delete.
            if (ourNewsFeedActivity.userUseCase.hasAnyRole("post:delete")) {
                val b = arrayList.map { it.title }
                    .contains(ourNewsFeedActivity.getString(R.string.all_delete))
                if (!b) {
                    arrayList.add(
                        OptionDialogs.Option(
                            ourNewsFeedActivity.getString(R.string.all_delete),
                            1
                        )
                    )
                }
            }
            // The chosen code goes to PostOptionsListener, which gets the item, its mediaType and
            // row i2.
            OptionDialogs.showOptions(
                ourNewsFeedActivity,
                arrayList,
                PostOptionsListener(
                    ourNewsFeedActivity,
                    item,
                    mediaType,
                    i2
                )
            )
        }

        // Opens the mentioned user's profile, passing the role name that PostMapper derives and
        // the cached user's id, or 0 when no user is cached.
        override fun onMentionClick(mention: Mention) {
            val user = mention.user
            val id = user.id
            val role = app.misc.PostMapper.roleName(user.role)
            val currentUser = appCache.getUser(true)
            openProfile(
                this@ViewPageProfileActivity,
                id,
                currentUser?.id ?: 0,
                role
            )
        }

        // Same profile opening as onMentionClick, after tracking the post and user ids as strings.
        override fun onUserClicked(user: PostUser, item: FeedItem) {
            AnalyticsManager.trackEventWithParams(
                "post_open_profile", mapOf(
                    "post_id" to item.post.postId.toString(),
                    "user_id" to user.id.toString()
                )
            )
            val id = user.id
            val role = app.misc.PostMapper.roleName(user.role)
            val currentUser = appCache.getUser(true)
            openProfile(
                this@ViewPageProfileActivity,
                id,
                currentUser?.id ?: 0,
                role
            )
        }

        // Tracks the link tap, then opens it through openLink with this screen's profileId.
        override fun onLinkClicked(item: FeedItem, srxUrl: String) {
            AnalyticsManager.trackEventWithParams(
                "post_open_link",
                mapOf(
                    "post_id" to item.post.postId.toString(),
                    "url" to srxUrl,
                    "post_type" to item.postType
                )
            )
            openLink(this@ViewPageProfileActivity, srxUrl, profileId)
        }

        // Only tracks analytics: link posts send subscribe or unsubscribe, other posts send like
        // or unlike, chosen by isLiked.
        override fun onHideClicked(item: FeedItem, isLiked: Boolean) {
            val type: String
            if (item.postType == Post.PostType.LINK) {
                type = if (isLiked) "post_subscribe" else "post_unsubscribe"
            } else {
                type = if (isLiked) "post_like" else "post_unlike"
            }
            AnalyticsManager.trackEventWithParams(
                type, mapOf(
                    "post_id" to item.post.postId,
                    "post_type" to item.postType
                )
            )
        }

        override fun onItemClicked(item: FeedItem) {
        }
    }

    /**
     * Routing the toolbar's up arrow through onBackPressed makes it set the same follow-state
     * result before finishing.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Results with any code other than RESULT_OK are ignored. Request 6972 comes from
     * activityResultLauncher's callback, and a missing ExtrasPosition reaches updateItem as -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 6972 && data != null) {
            val position = data.getIntExtra("ExtrasPosition", -1)
            profileAdapter.updateItem(position, data)
        }
    }

    override fun onBackPressed() {
        // The header is item 0 once the profile has loaded; before that (or when it fails) the
        // first rows may be posts, and no result is set.
        if (profileAdapter.items.getOrNull(0) is PageHeaderSectionItem) {
            val intent = Intent()
            val isFollowed =
                (profileAdapter.items.getOrNull(0) as PageHeaderSectionItem).followed
            intent.putExtra("ExtrasIsFollowed", isFollowed)
            // Result code 3 passes the header's follow state back to the caller. No result is set
            // when the header is not the first item.
            setResult(3, intent)
        }
        // Finishes directly instead of calling super.onBackPressed(), so any result set above goes
        // back with this activity.
        finish()
    }

    /**
     * The order matters: the profile view model is created and inject() runs before appCache is
     * read, and binding is inflated before any observer or listener that touches it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component joins an ActivityModule for this activity with the app-wide component from
        // NormeZo.get(this).
        val component = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
        // ViewModelProvider uses this factory only when no instance exists yet for this activity,
        // so a retained view model keeps the repositories it was first built with.
        val factory = ProfileViewModel.ProfileViewModelFactory(
            component.userRepository(),
            component.socialNetworkRepository()
        )
        this.viewPageProfileViewModel = ViewModelProvider(
            this,
            factory
        ).get(ProfileViewModel::class.java)
        // The other members come from the component by their types.
        component.inject(this)
        val user = appCache.getUser(true)
        // For example, a launch through IntentBuilder.create(42, ctx) gives 42. With no extra, it
        // gives the cached user's id, or 0 when no user is cached.
        profileId = intent.getIntExtra("ExtrasID", user?.id ?: 0)
        binding = ViewPageProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        ScreenUtils.setUp(this)
        Analytics.with(AnalyticsManager.context).screen("screen_page_profile", null as com.segment.analytics.Properties?)
        AppLogger.debugLog("Analytics\n Tracked screen: screen_page_profile")

        // Set before the feed observers call createItems, so the rows built there can reach these
        // listeners.
        newsfeedViewItemMapper.listener = feedActionListener
        newsfeedViewItemMapper.eventHandler = connectionListener
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = profileAdapter
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, updateItem and notifyDataSetChanged redraw rows without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // Shows connectionsData messages as toasts only in debug builds.
        viewPageProfileViewModel.connectionsData.observe(this) {
            if (BuildConfig.DEBUG) Toast.makeText(
                this,
                it?.message,
                Toast.LENGTH_LONG
            ).show()
        }
        // Three sources drive the refresh spinner: this one, newsfeedVM.isLoading and
        // newsfeedVM.loadingView. Whichever posts last decides whether the spinner shows.
        viewPageProfileViewModel.followingData.observe(this) {
            binding.swipeRefresh.isRefreshing = it
        }
        newsfeedVM.isLoading.observe(this) {
            binding.swipeRefresh.isRefreshing = it
        }
        // Pull to refresh re-applies the profile id to the feed config and requests a first page,
        // which arrives through the feeds observer and replaces the post rows.
        binding.swipeRefresh.setOnRefreshListener {
            newsfeedVM.buildConfig { userId = profileId }
            newsfeedVM.fetchFeed(true)
        }

        // Requests later pages when the user scrolls to the end, as ProfileScrollListener decides.
        val scrollListener = ProfileScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        viewPageProfileViewModel.profileData.observe(
            this, ProfileLoadHandler(this, user)
        )
        // Any follow result redraws every row.
        viewPageProfileViewModel.followResult.observe(this) {
            profileAdapter.notifyDataSetChanged()
        }

        val viewModel = viewPageProfileViewModel
        val id = profileId
        // Setting followingData to true turns the refresh spinner on before the profile load
        // begins.
        viewModel.followingData.value = true
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.loadProfile(id)
        }
        // The first page is requested before the feeds observer below exists. LiveData hands its
        // latest value to an observer once the owner is started, so the page is not lost.
        newsfeedVM.buildConfig { userId = profileId }
        newsfeedVM.fetchFeed(true)

        profileAdapter.setLifecycleOwner(this)

        // For example, rows [H, t1, t2], where only H is not a TextItem, and a new page mapped to
        // [t3] become [H, t3]. canLoadMore is reopened first.
        newsfeedVM.feeds.observe(this) {
            canLoadMore = true
            // A new first page replaces the posts shown before; the header rows stay.
            profileAdapter.setItems(profileAdapter.items.filter { item -> item !is TextItem } +
                newsfeedViewItemMapper.createItems(it, TextItem.HeaderType.Normal))
        }
        newsfeedVM.loadingView.observe(this) {
            binding.swipeRefresh.isRefreshing = it
        }
        newsfeedVM.nextFeeds.observe(this) {
            profileAdapter.addItems(newsfeedViewItemMapper.createItems(it, TextItem.HeaderType.Normal))
        }
        // A true end flag stops scroll-triggered loads; false allows them again.
        newsfeedVM.endReached.observe(this) {
            canLoadMore = !it
        }
        newsfeedVM.postLikeEvents.observe(this) {
            Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
        }
        newsfeedVM.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The private constructor leaves create as the only way in. It sets the ExtrasID extra that
     * onCreate reads as profileId.
     */
    class IntentBuilder private constructor() {
        companion object {
            fun create(id: Int, launchContext: Context): Intent {
                val intent = Intent(launchContext, ViewPageProfileActivity::class.java)
                intent.putExtra("ExtrasID", id)
                return intent
            }
        }
    }

    // What the posts observer (app.newsfeed.actions.MultiScreenObserver kind 5) sets: the rows above
    // the posts (the header rows and the posts section header), and whether the posts have loaded.
    var pendingItems = 0

    var isLoaded = false

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun showShareOptions(
            position: Int, item: FeedItem, ourNewsFeedActivity: ViewPageProfileActivity
        ) {
            val arrayList = ArrayList<OptionDialogs.Option>()
            val group: Group2? = item.post.group
            if (group != null) {
                val lowerCase = group.country?.lowercase(Locale.ROOT)
                if (lowerCase == "philippines") {
                    arrayList.add(
                        OptionDialogs.Option(
                            ourNewsFeedActivity.getString(R.string.all_sharenow), 0
                        )
                    )
                    arrayList.add(
                        OptionDialogs.Option(
                            ourNewsFeedActivity.getString(R.string.all_share), 1
                        )
                    )
                }
            } else {
                arrayList.add(
                    OptionDialogs.Option(
                        ourNewsFeedActivity.getString(R.string.all_sharenow), 0
                    )
                )
                arrayList.add(
                    OptionDialogs.Option(
                        ourNewsFeedActivity.getString(R.string.all_share), 1
                    )
                )
            }
            arrayList.add(
                OptionDialogs.Option(
                    ourNewsFeedActivity.getString(R.string.post_sharedialog_text_copyshareurl), 2
                )
            )
            arrayList.add(
                OptionDialogs.Option(
                    ourNewsFeedActivity.getString(R.string.post_sharedialog_text_sharefb), 3
                )
            )
            OptionDialogs.showOptions(
                ourNewsFeedActivity,
                arrayList,
                ShareOptionsListener(position, item, ourNewsFeedActivity)
            )
        }
    }

    // What the R8 dispatch classes read (app/tasks/UiCallbacks kind 9: the header's state).

    /** The profile rows' adapter, as the dispatch classes name it. */
    fun getPresenter(): ConnectionsAdapter = profileAdapter

    /** IntentBuilder.create under the name the R8 dispatch classes call it (app/callbacks/ScreenEventHandler). */
    object Launcher {
        @JvmStatic
        fun createIntent(id: Int, launchContext: Context): Intent = IntentBuilder.create(id, launchContext)
    }
}
