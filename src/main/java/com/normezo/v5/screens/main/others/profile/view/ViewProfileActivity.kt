/*
 * Shows a user's profile as a single RecyclerView list: the profile sections come first, then that
 * user's posts, and more posts are fetched as the list is scrolled to its end. onCreate injects
 * dependencies and sets up the toolbar and list. It points the feed item factory at
 * feedActionListener and reactionListener, observes both view models, configures the feed for
 * profileId, and then starts the feed and profile loads. Each profile emission rebuilds the
 * sections through showProfile, which keeps the post rows already in the adapter.
 * ScrollLoadListener reads canLoadMore and the feed view model from the activity to decide when to
 * request the next page.
 */
package com.normezo.v5.screens.main.others.profile.view

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.post.ui.ToolbarActivity
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.v5.screens.main.others.profile.FollowActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileGroupSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileInterestSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.view.activity.PostLikesActivity
import app.content.Group as Group2
import app.content.Post
import app.content.User as PostUser
import app.content.Mention as UserMention
import app.repository.AppCache
import app.repository.NewsFeedRepository as FeedRepository
import app.databinding.ActivityViewProfileBinding
import androidx.databinding.DataBindingUtil
import di.DaggerActivityComponent
import app.report.OptionDialogs
import app.model.enums.ContentType
import app.model.enums.ConnectionFilter as FollowType
import app.model.enums.MediaType
import app.model.enums.ProfileSection
import app.model.enums.ReactionType
import app.di.SingleUseValue
import app.feed.FeedItem
import app.follow.GroupAdapter
import com.google.gson.Gson
import modules.ActivityModule
import navigation.openInAppBrowser
import navigation.openLink
import navigation.openProfile
import navigation.openUrl
import app.feed.listeners.FeedActionListener
import app.feed.listeners.NewsFeedViewModel
import app.feed.listeners.FeedItemFactory as NewsfeedViewItemMapper
import adapter.ProfileAdapter
import app.profile.edit.UserActionListener
import app.profile.view.UserProfilePostOptionsListener
import app.profile.view.UserProfileShareOptionsListener
import app.profile.view.ViewProfileViewModel
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import bridge.ConnectionListener as ReactionListener
import app.main.CountryConfigViewModel as RemoteConfigViewModel
import androidx.core.util.PatternsCompat
import app.usecase.UserUseCase
import app.validation.ActivitySetup
import app.screens.callbacks.BoundCallback
import app.arch.ScreenCallback
import app.ui.nav.ResultHandler
import app.utils.LocaleUtils
import javax.inject.Inject

class ViewProfileActivity : ToolbarActivity() {

    /**
     * Data
     */
    @Inject
    lateinit var viewProfileViewModel: ViewProfileViewModel

    /**
     * Feed view model for this profile's posts. onCreate sets its config userId to profileId
     * before the first fetchFeed, and ScrollLoadListener reads its totalCountView and
     * config.offset to decide whether more pages exist.
     */
    @Inject
    lateinit var newsfeedVM: NewsFeedViewModel

    /** The profile's view model for Java callers (app.ui.callbacks2.CallbackRouter kind 9). */
    fun getProfileViewModel(): ViewProfileViewModel = viewProfileViewModel

    /**
     * Holds both the profile section rows and the post rows. showProfile, onActivityResult,
     * onBackPressed and several observers all change or read it, and its count divided by 15 is
     * reported to analytics as a page number.
     */
    @Inject
    lateinit var profileAdapter: ProfileAdapter

    /**
     * Source of the signed-in user through getUser(true). It supplies the default profileId, the
     * author check in onMenuClicked, and the current user id passed to openProfile.
     */
    @Inject
    lateinit var appCache: AppCache
    /** appCache as app.screens.callbacks2.ScreenCallbackDispatcher names it. */
    val appCacheRepository: AppCache get() = appCache

    /**
     * onCreate sets its listener and eventHandler, so taps and reactions on feed rows reach this
     * activity's feedActionListener and reactionListener.
     */
    @Inject
    lateinit var newsfeedViewItemMapper: NewsfeedViewItemMapper

    @Inject
    lateinit var feedRepository: FeedRepository

    /**
     * Only consulted in onMenuClicked, to check the "post:delete" role.
     */
    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * Decides, in onCreate, which TextItem header type the post rows use.
     */
    @Inject
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    /**
     * Stays 0 until onCreate reads "ExtrasID". Without that extra it falls back to the signed-in
     * user's id, and to 0 when no user is cached.
     */
    var profileId = 0
    /**
     * onPostsClicked scrolls the list to this position.
     */
    var loadMoreCount:Int = 0
    /**
     * Assigned in onCreate, so any listener that touches binding.listView must not run before
     * then.
     */
    lateinit var binding: ActivityViewProfileBinding

    /**
     * Paging gate: ScrollLoadListener sets it to false before it requests the next page, and no
     * further page is requested until it is true again.
     */
    var canLoadMore:Boolean = true

    /** Set by the posts observers: where the posts start in the list, and that they have come. */
    var postsStartPosition = 0
    var postsLoaded = false

    /**
     * Used to open PostActivity. The result callback is empty, so whatever PostActivity returns is
     * ignored here. As a property initializer it registers during construction, before the
     * activity is started, which registerForActivityResult requires.
     */
    val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

    }

    val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

    }

    /**
     * Listeners
     */

    val groupListener = object : GroupAdapter.GroupSelectListener {
        override fun onGroupSelected(group: GroupResponse) {
            // Publishes the chosen group as a groupEvent value for observers of the view model.
            viewProfileViewModel.groupEvent.value = SingleUseValue(group)
        }
    }

    val sectionListener = object : UserActionListener {
        // Opens FollowActivity with the user's id and the FOLLOW description as "type".
        // onFollowingClicked does the same with FOLLOWING.
        override fun onFollowersClicked(user: User) {
            Analytics.trackEvent("view_profile_follower")
            val intent = Intent(this@ViewProfileActivity, FollowActivity::class.java)
            intent.putExtra("id", user.id)
            intent.putExtra("type", FollowType.FOLLOW.description)
            startActivity(intent)
        }

        override fun onPostsClicked(user: User) {
            // Jumps straight to position loadMoreCount without animating the scroll.
            binding.listView.scrollToPosition(loadMoreCount)
            Analytics.trackEvent("view_profile_post")
        }

        override fun onUserChanged(user: User, following: Boolean) {
            // Delegates the follow toggle to the view model with the new state, then logs
            // follow_user or unfollow_user with the user id.
            viewProfileViewModel.followUser(user.id, following)
            Analytics.trackEventWithParams(if (following) "follow_user" else "unfollow_user",
                mapOf("user_id" to user.id))
        }

        override fun onFollowingClicked(user: User) {
            Analytics.trackEvent("view_profile_following")
            val intent = Intent(this@ViewProfileActivity, FollowActivity::class.java)
            intent.putExtra("id", user.id)
            intent.putExtra("type", FollowType.FOLLOWING.description)
            startActivity(intent)
        }

        override fun onEditProfileClicked() {
            Analytics.trackEvent("view_profile_edit_profile")
            // Uses the legacy request code 0, which is the code onActivityResult matches before
            // applying the edited sections.
            startActivityForResult(Intent(this@ViewProfileActivity, EditProfileActivity::class.java), 0)
        }

        // The remaining UserActionListener callbacks are left empty here.
        override fun onUserLoaded(user: User) {
        }

        override fun onLoading() {
        }

        override fun onFinished() {
        }

        override fun onCancel() {
        }

        override fun onError() {
        }

        override fun onStart() {
        }

        override fun onStop() {
        }
    }

    val reactionListener = object : ReactionListener {
        override fun onItemAdded(params: ReactionParams) {
            // Logs a "reactions" event with is_active true. onItemRemoved logs the same event name
            // with is_active false, so an add and a removal differ only in that flag.
            Analytics.trackEventWithParams("reactions", mapOf(
                "id" to params.objectId,
                "user_id" to params.userId,
                "object_type" to params.objectType.value,
                "reaction" to params.reactionType.value,
                "is_active" to true
            ))
        }

        override fun onEnabledChanged(disallow: Boolean) {
            // Forwarded to the list, which asks its parents, such as the refresh layout, not to
            // intercept touches while disallow is true.
            binding.listView.requestDisallowInterceptTouchEvent(disallow)
        }

        override fun onItemChanged(redirect: ReactionRedirect) {
            // Publishes the reaction redirect as a messageEvent value.
            viewProfileViewModel.messageEvent.value = SingleUseValue(redirect)
        }

        override fun onItemRemoved(params: ReactionParams) {
            Analytics.trackEventWithParams("reactions", mapOf(
                "id" to params.objectId,
                "user_id" to params.userId,
                "object_type" to params.objectType.value,
                "reaction" to params.reactionType.value,
                "is_active" to false
            ))
        }
    }

    val feedActionListener = object : FeedActionListener {
        // The rows name their events so (TextItem: the row, its options button); each goes to the handler below.
        override fun onPostClick(item: FeedItem, position: Int) = onPostClicked(item, position)

        // Opens the post options menu, passing the post's isFollowed as the subscribed state.
        override fun onExpandClick(item: FeedItem, position: Int) = onMenuClicked(item, item.post.isFollowed, position)

        override fun onError(text: String) {
            if (PatternsCompat.WEB_URL.matcher(text).matches()) {
                val url = if (text.contains("http")) text else "https://$text"
                openUrl(this@ViewProfileActivity, url)
            }
            if (PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()) {
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:$text")
                startActivity(intent)
            }
        }

        // Opens PostActivity with the post id, the row position, the like, follow and pin flags,
        // the content type, the whole FeedItem as JSON and the group id, which is null for posts
        // outside a group. It then logs the choice with a page number of count / 15; for example,
        // 32 rows in the adapter gives page 2.
        override fun onPostClicked(item: FeedItem, position: Int) {
            val intent = Intent(this@ViewProfileActivity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtrasGroupId", item.post.group?.id)
            startActivityLauncher.launch(intent)
            Analytics.trackSearchResultChosen(
                item.postType.label,
                newsfeedVM.config.homeScreenType.value,
                profileAdapter.count / 15,
                item.post.postId.toString(),
                newsfeedVM.config.sortOrder?.value,
                newsfeedVM.config.analyticsEvent.eventName,
                item.post.topics.map { it.id }
            )
        }

        override fun onShareClicked(item: FeedItem, position: Int) {
            // onShareClicked and onShareClick both lead to the same share dialog.
            showShareOptions(position, item)
        }

        override fun onReactionCountClick(item: FeedItem) {
            val intent = Intent(this@ViewProfileActivity, PostLikesActivity::class.java)
            intent.putExtra("type", item.postType)
            intent.putExtra("id", item.post.postId)
            startActivity(intent)
        }

        override fun onPhotoClicked(item: FeedItem, position: Int) {
            Analytics.trackEventWithParams("post_view_photo", mapOf("post_id" to item.post.postId))
            // With zero or one media item a single "photo" extra is sent, which is an empty string
            // when there is none. With more items the whole URL list is sent as "photos", together
            // with this method's position argument.
            val count = item.post.media?.mediaItems?.size ?: 0
            if (count <= 1) {
                val photo = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
                val intent = Intent(this@ViewProfileActivity, ViewPhotoActivity::class.java)
                intent.putExtra("photo", photo)
                startActivity(intent)
            } else {
                val photos = item.post.media?.mediaItems?.map { it.url } ?: emptyList()
                val intent = Intent(this@ViewProfileActivity, ViewPhotoActivity::class.java)
                intent.putStringArrayListExtra("photos", ArrayList(photos))
                intent.putExtra("position", position)
                startActivity(intent)
            }
        }

        override fun onGroupClicked(group: Group2, position: Int, item: FeedItem) {
            startActivity(GroupActivityV2.newIntent(this@ViewProfileActivity, group.id, group.name, group.photo))
        }

        override fun onLinkItemClicked(item: FeedItem, srxUrl: String) {
            Analytics.trackEventWithParams("post_open_link_button", mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to srxUrl
            ))
            openInAppBrowser(this@ViewProfileActivity, srxUrl, "")
        }

        // Builds the same extras and logs the same analytics as onPostClicked, so both open
        // PostActivity in the same way.
        override fun onCommentClicked(item: FeedItem, position: Int) {
            val intent = Intent(this@ViewProfileActivity, PostActivity::class.java)
            intent.putExtra("ExtrasID", item.post.postId)
            intent.putExtra("ExtrasPosition", position)
            intent.putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
            intent.putExtra("ExtrasIsFollowed", item.post.isFollowed)
            intent.putExtra("ExtrasIsPinned", item.post.isPinned)
            intent.putExtra("ExtrasType", ContentType.POST.value)
            intent.putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
            intent.putExtra("ExtrasGroupId", item.post.group?.id)
            startActivityLauncher.launch(intent)
            Analytics.trackSearchResultChosen(
                item.postType.label,
                newsfeedVM.config.homeScreenType.value,
                profileAdapter.count / 15,
                item.post.postId.toString(),
                newsfeedVM.config.sortOrder?.value,
                newsfeedVM.config.analyticsEvent.eventName,
                item.post.topics.map { it.id }
            )
        }

        override fun onShareClick(item: FeedItem, position: Int) {
            showShareOptions(position, item)
        }

        override fun onVideoClicked(item: FeedItem) {
            Analytics.trackEventWithParams("post_view_video", mapOf("post_id" to item.post.postId))
            var image = ""
            val video = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
            val thumbnail = item.post.media?.mediaItems?.getOrNull(0)?.thumbnailUrl
            if (thumbnail != null) {
                image = thumbnail
            }
            // Without a thumbnail, use a .jpg with the video's file name
            val dotIndex = video.lastIndexOf('.')
            // Example: a video URL ending in "clip.mp4" with no thumbnail gets an image ending in
            // "clip.jpg". A URL with no dot keeps an empty image. Nothing opens when the first
            // media item has no URL.
            if (image.isBlank() && dotIndex >= 0) {
                image = video.substring(0, dotIndex) + ".jpg"
            }
            if (video.isNotEmpty()) {
                val intent = Intent(this@ViewProfileActivity, ViewVideoActivity::class.java)
                intent.putExtra("image", image)
                intent.putExtra("video", video)
                startActivity(intent)
            }
        }

        override fun onMenuClicked(item: FeedItem, isSubscribed: Boolean, position: Int) {
            // Media type 0 is taken as a video and any other type as an image. A post without
            // media passes an empty string to the options listener.
            val mediaTypeName = item.post.media?.let { if (it.type == 0) "video" else "image" }
            val mediaType = if (!mediaTypeName.isNullOrEmpty()) {
                val isVideo = mediaTypeName.startsWith("v")
                if (isVideo) MediaType.VIDEO.description else MediaType.IMAGE.description
            } else {
                ""
            }
            val options = ArrayList<OptionDialogs.Option>()
            // Authorship is decided by comparing the post author's id with the cached signed-in
            // user. With no cached user, every post is treated as someone else's.
            val user = appCache.getUser(true)
            // Option ids 0 to 4 stand for edit, delete, follow, unsubscribe and report, and are
            // read back by UserProfilePostOptionsListener. The author cannot edit a discussion post, only
            // delete it.
            if (user != null && item.post.user.id == user.id) {
                if (item.postType != Post.PostType.DISCUSSION) {
                    options.add(OptionDialogs.Option(getString(R.string.all_edit), 0))
                }
                options.add(OptionDialogs.Option(getString(R.string.all_delete), 1))
            } else {
                if (!isSubscribed) {
                    options.add(OptionDialogs.Option(getString(R.string.feed_postitem_text_follow), 2))
                } else {
                    options.add(OptionDialogs.Option(getString(R.string.post_unsubscribe), 3))
                }
                options.add(OptionDialogs.Option(getString(R.string.feed_postitem_text_report), 4))
            }
            // Users allowed to delete any post also get the delete option
            if (userUseCase.hasAnyRole("post:delete")) {
                // The check by title keeps the delete option from appearing twice when the author
                // also holds the post:delete role.
                if (!options.map { it.title }.contains(getString(R.string.all_delete))) {
                    options.add(OptionDialogs.Option(getString(R.string.all_delete), 1))
                }
            }
            OptionDialogs.showOptions(this@ViewProfileActivity, options,
                UserProfilePostOptionsListener(this@ViewProfileActivity, item, mediaType, position))
        }

        override fun onMentionClick(mention: UserMention) {
            val user = mention.user
            val currentUser = appCache.getUser(true)
            // Opens the mentioned user's profile, passing the current user's id, or 0 when none is
            // cached, together with the mentioned user's role name.
            openProfile(this@ViewProfileActivity, user.id, currentUser?.id ?: 0, app.misc.PostMapper.roleName(user.role))
        }

        override fun onUserClicked(user: PostUser, item: FeedItem) {
            Analytics.trackEventWithParams("post_open_profile", mapOf(
                "post_id" to item.post.postId.toString(),
                "user_id" to user.id.toString()
            ))
            val currentUser = appCache.getUser(true)
            openProfile(this@ViewProfileActivity, user.id, currentUser?.id ?: 0, app.misc.PostMapper.roleName(user.role))
        }

        override fun onLinkClicked(item: FeedItem, srxUrl: String) {
            Analytics.trackEventWithParams("post_open_link", mapOf(
                "post_id" to item.post.postId.toString(),
                "url" to srxUrl,
                "post_type" to item.postType
            ))
            // openLink receives the id of the profile being viewed along with the URL.
            openLink(this@ViewProfileActivity, srxUrl, profileId)
        }

        override fun onHideClicked(item: FeedItem, liked: Boolean) {
            // Only logs the event. Discussion posts report subscribe or unsubscribe, and every
            // other type reports like or unlike, chosen by the liked flag.
            val event = when (item.postType) {
                Post.PostType.DISCUSSION -> if (liked) "post_subscribe" else "post_unsubscribe"
                else -> if (liked) "post_like" else "post_unlike"
            }
            Analytics.trackEventWithParams(event, mapOf(
                "post_id" to item.post.postId,
                "post_type" to item.postType
            ))
        }

        override fun onItemClicked(item: FeedItem) {
        }
    }

    /**
     * Option ids 0 to 3 are read back by UserProfileShareOptionsListener. A group post gets "share
     * now" and "share" only when its group's country, lowercased, equals "philippines", so a null
     * country leaves them out. A post outside a group always gets them. Copy URL and Facebook are
     * always offered.
     */
    private fun showShareOptions(position: Int, item: FeedItem) {
        val options = ArrayList<OptionDialogs.Option>()
        val group = item.post.group
        if (group != null) {
            if (group.country?.lowercase() == "philippines") {
                options.add(OptionDialogs.Option(getString(R.string.all_sharenow), 0))
                options.add(OptionDialogs.Option(getString(R.string.all_share), 1))
            }
        } else {
            options.add(OptionDialogs.Option(getString(R.string.all_sharenow), 0))
            options.add(OptionDialogs.Option(getString(R.string.all_share), 1))
        }
        options.add(OptionDialogs.Option(getString(R.string.post_sharedialog_text_copyshareurl), 2))
        options.add(OptionDialogs.Option(getString(R.string.post_sharedialog_text_sharefb), 3))
        OptionDialogs.showOptions(this, options, UserProfileShareOptionsListener(position, item, this))
    }

    /**
     * The loaded profile's sections in view mode: the header (its edit button on one's own profile,
     * the follow toggle on another's), the about text when there is one, and the general details.
     */
    fun showProfile(profile: app.data.Profile) {
        profileAdapter.listener = sectionListener
        val posts = profileAdapter.items.filterIsInstance<TextItem>() // posts that came before the profile stay, after its sections
        // Clearing first means the sections always take positions 0 to 2, with the header at
        // position 0, where onBackPressed looks for it. Only TextItem rows survive, so group or
        // interest sections added by the observers are dropped on each profile emission.
        profileAdapter.clearItems()
        profileAdapter.addItems(
            EditProfileHeaderSectionItem(profile, appCache.getUser(true)?.id ?: 0, sectionListener, true),
            com.normezo.v5.screens.main.others.profile.edit.items.EditProfileAboutSectionItem(
                profile.user.description.orEmpty(), sectionListener, profile.user.description.isNullOrBlank()),
            com.normezo.v5.screens.main.others.profile.edit.items.EditProfileGeneralSectionItem(profile.user, sectionListener, true))
        // Re-appends the kept post rows after the new sections, in their previous order.
        profileAdapter.addItems(posts)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing the toolbar's up arrow through onBackPressed means it also returns the follow
        // state.
        onBackPressed()
        return true
    }

    /**
     * Callbacks
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child activity changes nothing here.
        if (resultCode != RESULT_OK) {
            return
        }
        // Request code 0 comes from onEditProfileClicked.
        if (requestCode == 0) {
            val user = appCache.getUser(true) ?: return
            // Edited sections come back as a bit mask
            val sections = data?.getIntExtra("ExtrasEditProfileSection", 0) ?: 0
            for (section in ProfileSection.values()) {
                // Each section owns the bit 1 shl its value. For example, a mask of 5 (binary 101)
                // marks the sections with values 0 and 2.
                val s = 1 shl section.value
                if (s and sections != 0) {
                    when (section) {
                        ProfileSection.Basic -> {
                            profileAdapter.setItem(ProfileSection.Basic.value, user)
                        }
                        ProfileSection.About -> {
                            // This return leaves the whole method, so when the description is
                            // null, any sections after About in enum order are not updated either.
                            val about: String = user.description ?: return
                            profileAdapter.setItem(ProfileSection.About.value, about)
                        }
                        ProfileSection.General -> {
                            profileAdapter.setItem(ProfileSection.General.value, user)
                        }
                        ProfileSection.Work, ProfileSection.Education -> {
                            /* Reload work and education content */
                            viewProfileViewModel.refreshOrganizations(profileId)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (profileAdapter.items.getOrNull(0) is EditProfileHeaderSectionItem) {
            val intent = Intent()
            // Position 0 is expected to be the header item; the cast throws if the first item is
            // of another type. The check above keeps an empty adapter, or one whose first item is
            // not the header, from reaching this line.
            val headerSectionItem = profileAdapter.items.getOrNull(0) as EditProfileHeaderSectionItem
            intent.putExtra("ExtrasIsFollowed", headerSectionItem.following)
            // Result code 3 carries the follow state back to the caller, and is set only when the
            // header item is first; otherwise the caller receives no result data.
            setResult(3, intent)
        }
        // Runs whether or not a result was set, so a list without the header in front just closes
        // with no result data.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first, because every later step uses the injected fields.
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)

        Analytics.trackScreen("screen_profile")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_profile)
        setSupportActionBar(binding.loadingState.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val user = appCache.getUser(true)
        // An id passed by newIntent wins; otherwise this shows the signed-in user's own profile.
        profileId = intent.getIntExtra("ExtrasID", user?.id?:0)

        // Both listeners are set before any feed data is requested, so the first rows already
        // route their events to this activity.
        newsfeedViewItemMapper.listener = feedActionListener
        newsfeedViewItemMapper.eventHandler = reactionListener

        val layoutManager = LinearLayoutManager(this)

        binding.listView.adapter = profileAdapter
        binding.listView.layoutManager = layoutManager
        // Item animations are turned off for this list.
        binding.listView.itemAnimator = null

        binding.refreshLayout.setOnRefreshListener { }

        // The scroll listener drives paging through canLoadMore and newsfeedVM.fetchFeed(false).
        binding.listView.addOnScrollListener(ScrollLoadListener(layoutManager, this))

        viewProfileViewModel.profile.observe(this) { }
        // Every profile emission rebuilds the sections through showProfile.
        viewProfileViewModel.profile.observe(this) { showProfile(it) }
        viewProfileViewModel.isBusy.observe(this) { }
        // The sections of the groups, work, education and interests, in view mode.
        viewProfileViewModel.groups.observe(this) { profileAdapter.addItems(EditProfileGroupSectionItem(it, groupListener)) }
        viewProfileViewModel.joinedOrganizations.observe(this, ScreenCallback(9, this))
        viewProfileViewModel.ownedOrganizations.observe(this, ResultHandler(8, this))
        // Each posts emission appends an interest section built with the current language.
        viewProfileViewModel.posts.observe(this) { profileAdapter.addItems(EditProfileInterestSectionItem(sectionListener, LocaleUtils.getLanguage(), it, true)) }
        viewProfileViewModel.error.observe(this) { }
        viewProfileViewModel.organizations.observe(this) { profileAdapter.modifyOrganizations(it) }
        viewProfileViewModel.groupEvent.observe(this) { }
        viewProfileViewModel.dialogEvent.observe(this) { }
        viewProfileViewModel.isLoading.observe(this) { }
        viewProfileViewModel.messageEvent.observe(this) { }

        // The config has to be built before fetchFeed(true) so that the first page is this user's
        // posts.
        newsfeedVM.buildConfig {
            userId = profileId
            // (a profile feed: the posts of userId only)
        }

        profileAdapter.refresh(this)
        newsfeedVM.fetchFeed(true)

        // Posts get the group header type only when groups are enabled in the remote config.
        val headeType = if (remoteConfigViewModel.isGroupsEnabled()) TextItem.HeaderType.Group else TextItem.HeaderType.Normal
        // The first page and the later pages go to BoundCallback instances built with the same
        // header type.
        newsfeedVM.feeds.observe(this, BoundCallback(this, headeType))
        newsfeedVM.loadingView.observe(this) { }
        newsfeedVM.errorMessage.observe(this) { }
        newsfeedVM.nextFeeds.observe(this, BoundCallback(this, headeType))
        newsfeedVM.totalCountView.observe(this) { }
        newsfeedVM.isEmpty.observe(this) { }

        // The loading flag is raised before the profile request starts.
        viewProfileViewModel.isLoading.value = true
        viewProfileViewModel.loadProfile(profileId)

        ActivitySetup.setUp(this)
    }

    companion object {
        const val DEFAULT_ID = 0
        const val DEFAULT_VALUE = 0

        const val DEFAULT_FLAG = 0
        /**
         * Stores the id under "ExtrasID", the key onCreate reads as profileId.
         */
        fun newIntent(id: Int, launchContext: Context): Intent {
            val intent = Intent(launchContext, ViewProfileActivity::class.java)
            intent.putExtra("ExtrasID", id)
            return intent
        }
    }

    /** newIntent under the name the R8 dispatch classes call it (app/listeners3 profile clicks). */
    object ProfileActivityLauncher {
        /**
         * Delegates to newIntent, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun createIntent(id: Int, launchContext: Context): Intent = newIntent(id, launchContext)
    }
}

/**
 * Requests the next page of profile posts when the user scrolls down to the last loaded row.
 */
class ScrollLoadListener(
    private val layoutManager: LinearLayoutManager,
    private val activity:ViewProfileActivity) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward and horizontal scrolls never load more.
        if (dy > 0) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val itemCount = layoutManager.itemCount
            val visibleCount: Int = layoutManager.childCount
            val totalCount = activity.newsfeedVM.totalCountView.value ?: 0
            // Stops once the offset has reached the known total; for example, with a total of 30
            // and an offset of 30 nothing is fetched. A null total counts as 0, so no page is
            // requested until the total is known.
            if(totalCount <= activity.newsfeedVM.config.offset)
                return
            if (activity.canLoadMore) {
                // Example: with the first visible row at 10, 5 rows visible and 15 rows in the
                // list, 10 + 5 >= 15, so the next page is fetched.
                if (firstVisible + visibleCount >= itemCount) {
                    // The gate is cleared before the fetch so that further onScrolled calls during
                    // the same scroll do not request the page again.
                    activity.canLoadMore = false
                    activity.newsfeedVM.fetchFeed(false)
                }
            }
        }
    }
}
