/*
 * Shows search results for posts or questions in a scrolling list, with a filter and sort drawer
 * on the right, and hands the chosen topics, filter flag and keyword back to the caller when it
 * closes. onCreate injects dependencies, connects the feed item factory to feedListener and
 * reactionEventHandler, seeds filtersVM and newsfeedVM's config from the intent extras, then loads
 * the first page. Results flow from newsfeedVM's LiveData through initializeObservers into
 * resultsAdapter. Drawer state flows from filtersVM into filtersAdapter through the member
 * extension functions at the end. Row taps arrive through feedListener, which opens post, photo,
 * video, profile, group and link screens; post screens go through multiScreenObserver, whose
 * result decides how the feed reloads.
 */
package com.normezo.v5.screens.search

import app.education.EducationPresenter
import app.analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.appui.custom.SearchBar
import com.normezo.v5.screens.main.filters.FilterSection
import com.normezo.v5.screens.main.filters.SortSection
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.normezo.view.activity.PostLikesActivity
import app.main.CountryConfigViewModel
import app.content.Group as Group2
import app.content.Mention
import app.content.Post
import app.content.Topic
import app.content.User
import app.databinding.MainDrawerBinding
import di.DaggerActivityComponent as DaggerSearchResultsComponent
import app.report.OptionDialogs as OptionsDialog
import app.model.enums.ContentType
import app.model.enums.EntityType
import app.model.enums.HomeScreenType
import app.model.enums.MediaType
import app.model.enums.AnalyticsEvent as PostFilter
import app.model.enums.ReactionType
import app.model.enums.SearchSortOrder
import app.feed.FeedItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import app.navdrawer.NavDrawerViewModel
import app.util.AppHelper
import com.google.gson.Gson
import app.utils.LocaleUtils
import modules.ActivityModule
import app.misc.CoroutineLauncher
import app.feed.listeners.FeedActionListener
import app.feed.listeners.FeedItemFactory
import newsfeed.NewsFeedTabAdapter
import app.feed.listeners.NewsFeedViewModel
import androidx.core.util.PatternsCompat
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.feed.reaction.ReactionViewModel
import bridge.ConnectionListener
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.search.PostActionListener
import app.search.ShareMenuListener
import app.newsfeed3.TopicEventListener
import app.usecase.UserUseCase
import javax.inject.Inject
import app.content.name
import app.model.AppError
import com.normezo.v5.screens.main.filters.FilterTopicSection

/**
 * Every exit from this screen (back, toolbar up, search submit, search trigger) calls setResult
 * with code 2 and the same extras keys, ExtrasSelectedTopic, ExtrasIsApplyingFilter and
 * ExtrasSearchQuery, then finishes.
 */
class SearchResultsActivity : AppCompatActivity() {
    /**
     * Rows of the result list; its itemCount is also used for the page figure and the row count
     * sent in search analytics.
     */
    @Inject
    lateinit var resultsAdapter: EducationPresenter

    /**
     * Rows of the filter drawer, filled only through setContents.
     */
    @Inject
    lateinit var filtersAdapter: EducationPresenter

    /**
     * Holds the drawer's filter, the mutable selectedTopics list and the loaded topicsResult; the
     * callbacks below replace filter with modified copies rather than mutating it.
     */
    @Inject
    lateinit var filtersVM: NavDrawerViewModel

    /**
     * Its config (keyword, topic ids, sort order, screen type) is what searches use, what
     * analytics report and what every exit sends back.
     */
    @Inject
    lateinit var newsfeedVM: NewsFeedViewModel

    @Inject
    lateinit var reactionViewModel: ReactionViewModel

    @Inject
    lateinit var newsfeedMapper: FeedItemFactory

    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var userUseCase: UserUseCase

    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel

    /**
     * Assigned in onCreate; any listener that touches it before then, such as
     * reactionEventHandler.onEnabledChanged, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainDrawerBinding

    /**
     * Sent back as ExtrasIsApplyingFilter; every assignment inside this class sets it to false.
     */
    var isFiltered: Boolean = false

    /**
     * Cleared by the scroll listener when it asks for a further page, so scrolling sends one
     * request at a time until a refresh or canLoadMore sets it back to true.
     */
    var isPaginatable = true

    /** Whether scrolling may load the next page (ResultHandler sets it from the loaded count). */
    var canLoadMore: Boolean
        get() = isPaginatable
        set(value) {
            isPaginatable = value
        }

    /** Records the loaded results as a search-results event for the page shown. */
    fun trackResultSelected(page: Int) = trackResults(page)

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Only one branch runs, checked in order: a modified post marks the list
     * for refresh, a changed subscription reloads topics and marks subscriptions, otherwise
     * loadFeeds(false) runs, the same call the scroll listener uses for further pages.
     */
    val multiScreenObserver =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val res = result.data
            // A null result intent or a missing extra counts as false, so a screen closed without
            // extras ends in the plain loadFeeds(false) branch.
            val isDataModified = res?.getBooleanExtra("ExtrasIsDataModified", false) ?: false
            val subscribeCount = res?.getBooleanExtra("ExtrasIsSubscribedChanged", false) ?: false

            // With both flags true, only markListRefreshNeeded runs; the subscription refresh is
            // skipped.
            if (isDataModified) {
                newsfeedVM.markListRefreshNeeded()
            } else if (subscribeCount) {
                newsfeedVM.getUserTopics()
                newsfeedVM.setSubscribedRefreshNeeded()
            } else {
                newsfeedVM.loadFeeds(false)
            }
        }

    /**
     * Acts only when the result carries a non-empty "country" string: the country locale is
     * fetched again, the locale is reapplied and the screen exits through onBackPressed, so the
     * caller still receives the usual result.
     */
    val countryObserver =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
            val data = result.data
            if (data != null) {
                val topics = data.getStringExtra("country")
                if (!topics.isNullOrEmpty()) {
                    remoteConfigViewModel.getCountryLocale()
                    AppHelper.setLocale(this, LocaleUtils.getLanguage(), false)
                    onBackPressed()
                }
            }
        }

    // Callback

    val filterCallback: TopicEventListener =
        object : TopicEventListener, FilterSection.FilterSectionListener, SortSection.SortSectionListener {
            // Mine, liked and all only switch the filter, chosen by screen type. QnA uses the
            // question filters, and every other type falls back to the post filters.
            override fun onMineSelected() {
                filtersVM.filter =
                    when (filtersVM.filter.context) {
                        HomeScreenType.NewsFeed -> filtersVM.filter.copy(filter = PostFilter.MY_POSTS)
                        HomeScreenType.QnA -> filtersVM.filter.copy(filter = PostFilter.MY_QUESTIONS)
                        else -> filtersVM.filter.copy(filter = PostFilter.MY_POSTS)
                    }
            }

            override fun onLikedSelected() {
                filtersVM.filter =
                    when (filtersVM.filter.context) {
                        HomeScreenType.NewsFeed -> filtersVM.filter.copy(filter = PostFilter.MY_LIKED_POSTS)
                        HomeScreenType.QnA -> filtersVM.filter.copy(filter = PostFilter.FOLLOWED_QUESTIONS)
                        else -> filtersVM.filter.copy(filter = PostFilter.MY_LIKED_POSTS)
                    }
            }

            // Empties both selectedTopics and the filter's topics, so the two selections stay in
            // step.
            override fun onRetry() {
                filtersVM.selectedTopics.clear()
                filtersVM.filter = filtersVM.filter.copy(topics = emptyList())
                isFiltered = false
            }

            override fun onAllSelected() {
                filtersVM.filter =
                    when (filtersVM.filter.context) {
                        HomeScreenType.NewsFeed -> filtersVM.filter.copy(filter = PostFilter.ALL_POSTS)
                        HomeScreenType.QnA -> filtersVM.filter.copy(filter = PostFilter.ALL_QUESTIONS)
                        else -> filtersVM.filter.copy(filter = PostFilter.ALL_POSTS)
                    }
            }

            // The topic is looked up by its position in the loaded topic list; when no topics are
            // loaded, nothing changes. The contains checks keep each topic in selectedTopics at
            // most once, and unchecking a topic that is not selected does nothing.
            override fun onItemChecked(
                position: Int,
                isChecked: Boolean,
            ) {
                val topic = filtersVM.topicsResult.value?.first?.get(position)
                if (topic != null) {
                    if (isChecked) {
                        if (!filtersVM.selectedTopics.contains(topic)) {
                            filtersVM.selectedTopics.add(topic)
                        }
                    } else if (filtersVM.selectedTopics.contains(topic)) {
                        filtersVM.selectedTopics.remove(topic)
                    }
                }
                isFiltered = false
            }

            // Only sortBy changes; copy keeps the context, topics and filter already chosen.
            override fun onOldestSelected() {
                filtersVM.filter = filtersVM.filter.copy(sortBy = SearchSortOrder.OLDEST_FIRST)
            }

            override fun onNewestSelected() {
                filtersVM.filter = filtersVM.filter.copy(sortBy = SearchSortOrder.NEWEST_FIRST)
            }

            // Like and tag events from the drawer rows are ignored here.
            override fun onItemLiked(
                position: Int,
                isLiked: Boolean,
            ) {
            }

            override fun onTagSelected(
                position: Int,
                isSelected: Boolean,
            ) {
            }
        }

    /**
     * Set on newsfeedMapper in onCreate. Adding and removing a reaction log the same "reactions"
     * event, told apart only by is_active.
     */
    val reactionEventHandler =
        object : ConnectionListener {
            override fun onItemAdded(params: ReactionParams) {
                Analytics.trackEvent(
                    "reactions",
                    mapOf(
                        "id" to params.objectId,
                        "user_id" to params.userId,
                        "object_type" to params.objectType.value,
                        "reaction" to params.reactionType.value,
                        "is_active" to true,
                    ),
                )
            }

            // With true, the list stops intercepting its children's touches, so it does not take
            // over the gesture to scroll; false restores normal scrolling.
            override fun onEnabledChanged(isEnabled: Boolean) = binding.shimmerList.requestDisallowInterceptTouchEvent(isEnabled)

            override fun onItemChanged(redirect: ReactionRedirect) = reactionViewModel.setReactionEvent(redirect)

            override fun onItemRemoved(params: ReactionParams) {
                Analytics.trackEvent(
                    "reactions",
                    mapOf(
                        "id" to params.objectId,
                        "user_id" to params.userId,
                        "object_type" to params.objectType.value,
                        "reaction" to params.reactionType.value,
                        "is_active" to false,
                    ),
                )
            }
        }

    val feedListener =
        object : FeedActionListener {
            override fun onError(errorMessage: String) {
                if (PatternsCompat.WEB_URL.matcher(errorMessage).matches()) {
                    val link =
                        if (errorMessage.startsWith("http")) {
                            errorMessage
                        } else {
                            "https://$errorMessage"
                        }
                    CoroutineLauncher.openExternalUrl(
                        this@SearchResultsActivity,
                        link,
                    )
                }
                if (PatternsCompat.EMAIL_ADDRESS.matcher(errorMessage).matches()) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:$errorMessage")
                    // With no app that handles mailto, the exception is swallowed and the tap does
                    // nothing instead of crashing.
                    try {
                        this@SearchResultsActivity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device sends mail.
                    }
                }
            }

            // Opens the post screen through multiScreenObserver, with the same extras as
            // onItemClicked except the group id. The whole FeedItem goes along as Gson JSON.
            override fun onLikeClicked(
                item: FeedItem,
                position: Int,
            ) {
                multiScreenObserver.launch(
                    Intent(this@SearchResultsActivity, PostActivity::class.java).apply {
                        putExtra("ExtrasID", item.post.postId)
                        putExtra("ExtrasPosition", position)
                        putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
                        putExtra("ExtrasIsFollowed", item.post.isFollowed)
                        putExtra("ExtrasIsPinned", item.post.isPinned)
                        putExtra("ExtrasType", ContentType.POST.value)
                        putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
                    },
                )
                // Page index of the chosen result in the loaded list
                Analytics.trackSearchResultChosen(
                    item.postType.label,
                    newsfeedVM.config.searchKeyword ?: "",
                    resultsAdapter.itemCount / 15,
                    item.post.postId.toString(),
                    newsfeedVM.config.sortOrder?.value,
                    newsfeedVM.config.analyticsEvent.eventName,
                    item.post.topics.map { it.id },
                )
            }

            // Shows the same share dialog as onMenuClicked.
            override fun onCommentClicked(
                item: FeedItem,
                position: Int,
            ) {
                showShareOptions(position, item, this@SearchResultsActivity)
            }

            // Opens the likes list for the post, keyed by its type and id.
            override fun onShareClicked(item: FeedItem) {
                val intent = Intent(this@SearchResultsActivity, PostLikesActivity::class.java)
                intent.putExtra("type", item.postType)
                intent.putExtra("id", item.post.postId)
                this@SearchResultsActivity.startActivity(intent)
            }

            override fun onSubscribeClicked(
                item: FeedItem,
                position: Int,
            ) {
                // With zero or one media item, a single "photo" extra is sent; it is empty when
                // there are no items.
                Analytics.trackEvent("post_view_photo", mapOf("post_id" to item.post.postId))
                if ((item.post.media?.mediaItems?.size ?: 0) <= 1) {
                    val intent =
                        Intent(this@SearchResultsActivity, ViewPhotoActivity::class.java).apply {
                            val image =
                                item.post.media?.mediaItems
                                    ?.getOrNull(0)
                                    ?.url
                                    .orEmpty()
                            putExtra("photo", image)
                        }
                    startActivity(intent)
                } else {
                    // With several items, every URL goes in "photos" and the row position given to
                    // this method goes in "position".
                    val photoList =
                        item.post.media?.mediaItems?.map {
                            it.url
                        } ?: listOf()

                    val intent = Intent(this@SearchResultsActivity, ViewPhotoActivity::class.java)
                    intent.putStringArrayListExtra("photos", ArrayList(photoList))
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }

            // Opens the group screen for the group passed in; position and item are not used.
            override fun onPhotoClicked(
                group: Group2,
                position: Int,
                item: FeedItem,
            ) {
                this@SearchResultsActivity.startActivity(
                    GroupActivityV2.IntentBuilder.createBasic(
                        this@SearchResultsActivity,
                        group.id,
                        group.name,
                        group.photo,
                    ),
                )
            }

            override fun onLinkClicked(
                item: FeedItem,
                srxUrl: String,
            ) {
                Analytics.trackEvent(
                    "post_open_link_button",
                    mapOf(
                        "post_id" to item.post.postId.toString(),
                        "url" to srxUrl,
                    ),
                )
                // Opens the link in the in-app web view with an empty string as the third
                // argument, unlike onReportClicked, which uses openUrl.
                CoroutineLauncher.openWebView(
                    this@SearchResultsActivity,
                    srxUrl,
                    "",
                )
            }

            override fun onItemClicked(
                item: FeedItem,
                position: Int,
            ) {
                multiScreenObserver.launch(
                    Intent(this@SearchResultsActivity, PostActivity::class.java).apply {
                        putExtra("ExtrasID", item.post.postId)
                        putExtra("ExtrasPosition", position)
                        putExtra("ExtrasIsLiked", item.post.myReaction == ReactionType.LIKE)
                        putExtra("ExtrasIsFollowed", item.post.isFollowed)
                        putExtra("ExtrasIsPinned", item.post.isPinned)
                        putExtra("ExtrasType", ContentType.POST.value)
                        putExtra("ExtrasNewsFeedItem", Gson().toJson(item))
                        // When remote config enables groups, the post's own group id is sent,
                        // which is null for a post without a group; otherwise the cached group's
                        // id is sent.
                        putExtra(
                            "ExtrasGroupId",
                            if (remoteConfigViewModel.isGroupsEnabled()) {
                                item.post.group?.id
                            } else {
                                appCacheRepository.getGroup()?.id
                            },
                        )
                    },
                )
                // Same page figure as in onLikeClicked, by integer division of the loaded row
                // count: 47 rows give 3, and fewer than 15 rows give 0.
                Analytics.trackSearchResultChosen(
                    item.postType.label,
                    newsfeedVM.config.searchKeyword ?: "",
                    resultsAdapter.itemCount / 15,
                    item.post.postId.toString(),
                    newsfeedVM.config.sortOrder?.value,
                    newsfeedVM.config.analyticsEvent.eventName,
                    item.post.topics.map { it.id },
                )
            }

            override fun onMenuClicked(
                item: FeedItem,
                position: Int,
            ) {
                showShareOptions(position, item, this@SearchResultsActivity)
            }

            // Plays the post's first media item. The analytics event is sent before the URL is
            // checked, so it is logged even when nothing opens.
            override fun onDeleteClicked(item: FeedItem) {
                Analytics.trackEvent("post_view_video", mapOf("post_id" to item.post.postId))
                val video = item.post.media?.mediaItems?.getOrNull(0)?.url ?: ""
                var thumbnail = item.post.media?.mediaItems?.getOrNull(0)?.thumbnailUrl ?: ""
                // Without a thumbnail, use a .jpg next to the video file
                if (thumbnail.isBlank()) {
                    // substringBeforeLast keeps the whole string when there is no dot: "clip.mp4"
                    // gives "clip.jpg", while a URL without a dot just gets ".jpg" appended.
                    val cut = video.substringBeforeLast('.')
                    thumbnail = "$cut.jpg"
                }
                // An empty video URL stops here, after the thumbnail has already been derived.
                if (video.isEmpty()) {
                    return
                }
                val intent =
                    Intent(this@SearchResultsActivity, ViewVideoActivity::class.java).apply {
                        putExtra("image", thumbnail)
                        putExtra("video", video)
                    }
                startActivity(intent)
            }

            // Builds the post's options menu. Ids: 0 edit, 1 delete, 2 follow, 3 unsubscribe, 4
            // report. The author gets edit, except on discussions, and delete. Anyone else gets
            // follow or unsubscribe, chosen by isVoted, plus report.
            override fun onVoteClicked(
                item: FeedItem,
                isVoted: Boolean,
                position: Int,
            ) {
                // An empty type name becomes null, so only a real media type name picks between
                // the video and image descriptions.
                var ext = item.post.media?.type?.name?.lowercase()
                if (ext.isNullOrEmpty()) {
                    ext = null
                }
                // A type name starting with "v" picks the video description, any other name the
                // image description; no media type gives an empty string.
                val type =
                    if (ext != null) {
                        (if (ext.startsWith("v")) MediaType.VIDEO.description else MediaType.IMAGE.description) ?: ""
                    } else {
                        ""
                    }
                val options =
                    ArrayList<OptionsDialog.Option>().apply {
                        // With no cached user, the menu is built as for someone else's post.
                        val currentUser = appCacheRepository.getUser(true)
                        if (currentUser != null && item.post.user.id == currentUser.id) {
                            if (item.postType != Post.PostType.DISCUSSION) {
                                add(OptionsDialog.Option(getString(R.string.all_edit), 0))
                            }
                            add(OptionsDialog.Option(getString(R.string.all_delete), 1))
                        } else {
                            if (!isVoted) {
                                add(
                                    OptionsDialog.Option(
                                        getString(R.string.feed_postitem_text_follow),
                                        2,
                                    ),
                                )
                            } else {
                                add(
                                    OptionsDialog.Option(
                                        getString(R.string.post_unsubscribe),
                                        3,
                                    ),
                                )
                            }
                            add(OptionsDialog.Option(getString(R.string.feed_postitem_text_report), 4))
                        }
                        // A user with the "post:delete" role also gets delete. The title check
                        // stops an author's menu from listing it twice. Example: such a user
                        // viewing another user's post they follow gets unsubscribe (3), report (4)
                        // and delete (1).
                        if (userUseCase.hasAnyRole("post:delete")) {
                            if (!this.map { it.title }.contains(getString(R.string.all_delete))) {
                                add(OptionsDialog.Option(getString(R.string.all_delete), 1))
                            }
                        }
                    }
                OptionsDialog.showOptions(
                    this@SearchResultsActivity,
                    options,
                    PostActionListener(this@SearchResultsActivity, item, type, position),
                )
            }

            override fun onUserClicked(mention: Mention) {
                // Opens the mentioned user's profile; the current user id is 0 when no user is
                // cached.
                val user = mention.user
                val userId = user.id
                val userType = app.misc.PostMapper.roleName(user.role)
                val currentUserId = appCacheRepository.getUser(true)?.id ?: 0
                CoroutineLauncher.openUserProfile(
                    this@SearchResultsActivity,
                    userId,
                    currentUserId,
                    userType,
                )
            }

            override fun onTagClicked(
                user: User,
                item: FeedItem,
            ) {
                // Logs which post the profile was opened from, then opens it the same way as
                // onUserClicked.
                Analytics.trackEvent(
                    "post_open_profile",
                    mapOf(
                        "post_id" to item.post.postId.toString(),
                        "user_id" to user.id.toString(),
                    ),
                )
                val userId = user.id
                val userType = app.misc.PostMapper.roleName(user.role)
                val currentUserId = appCacheRepository.getUser(true)?.id ?: 0
                CoroutineLauncher.openUserProfile(
                    this@SearchResultsActivity,
                    userId,
                    currentUserId,
                    userType,
                )
            }

            override fun onReportClicked(
                item: FeedItem,
                srxUrl: String,
            ) {
                // Logs the link with its post type and opens it through openUrl.
                Analytics.trackEvent(
                    "post_open_link",
                    mapOf(
                        "post_id" to item.post.postId.toString(),
                        "url" to srxUrl,
                        "post_type" to item.postType,
                    ),
                )
                CoroutineLauncher.openUrl(
                    this@SearchResultsActivity,
                    srxUrl,
                )
            }

            // Only logs. The event name follows the post type and state: a discussion with
            // isActive false logs "post_unsubscribe", any other type with isActive true logs
            // "post_like".
            override fun onHideClicked(
                item: FeedItem,
                isActive: Boolean,
            ) {
                val keyname =
                    when (item.postType) {
                        Post.PostType.DISCUSSION -> if (isActive) "post_subscribe" else "post_unsubscribe"
                        else -> if (isActive) "post_like" else "post_unlike"
                    }
                Analytics.trackEvent(
                    keyname,
                    mapOf(
                        "post_id" to item.post.postId,
                        "post_type" to item.postType,
                    ),
                )
            }

            // Not an override; it is empty.
            fun onItemShown(item: FeedItem) {
            }
        }

    /**
     * Submit and trigger both leave the screen with the current topic ids. Submit sends the bar's
     * current keyword and trigger sends an empty query, while a text change searches again in
     * place.
     */
    val searchListener =
        object : SearchBar.SearchListener {
            override fun onSearchSubmitted(keyword: String) {
                val result = Intent()
                // Each returned Topic carries only its id, with defaultLanguage set to an empty
                // string.
                val selectedTags = newsfeedVM.config.topicIds.map { Topic(id = it, defaultLanguage = "") }
                // Wrapped in an ArrayList so the list can go into the intent as a Serializable
                // extra.
                result.putExtra("ExtrasSelectedTopic", ArrayList(selectedTags))
                result.putExtra("ExtrasIsApplyingFilter", isFiltered)
                result.putExtra("ExtrasSearchQuery", binding.searchBar.searchKeyword)
                setResult(2, result)
                finish()
            }

            override fun onSearchTextChanged(keyword: String) {
                // Each text change stores the keyword, reloads from the first page and logs a
                // search execution.
                newsfeedVM.buildConfig { searchKeyword = keyword }
                newsfeedVM.loadFeeds(true)
                trackSearch()
            }

            override fun onSearchTriggered() {
                val result = Intent()
                val selectedTags = newsfeedVM.config.topicIds.map { Topic(id = it, defaultLanguage = "") }
                result.putExtra("ExtrasSelectedTopic", ArrayList(selectedTags))
                result.putExtra("ExtrasIsApplyingFilter", isFiltered)
                result.putExtra("ExtrasSearchQuery", "")
                setResult(2, result)
                finish()
            }
        }

    /**
     * Share now (0) and share (1) are offered only when the post has no group, or its group's
     * country, lowercased, equals "philippines". Copy link (2) and Facebook share (3) are always
     * added. Example: a post in a group with another country, or with a null country, gets only
     * options 2 and 3.
     */
    fun showShareOptions(
        itemPosition: Int,
        item: FeedItem,
        activity: SearchResultsActivity,
    ) {
        val options =
            ArrayList<OptionsDialog.Option>().apply {
                // Add share option
                if (item
                        .post.group
                        ?.country
                        ?.lowercase() == "philippines"
                ) {
                    add(OptionsDialog.Option(activity.getString(R.string.all_sharenow), 0))
                    add(OptionsDialog.Option(activity.getString(R.string.all_share), 1))
                } else if (item.post.group == null) {
                    add(OptionsDialog.Option(activity.getString(R.string.all_sharenow), 0))
                    add(OptionsDialog.Option(activity.getString(R.string.all_share), 1))
                }

                // Add other options
                add(OptionsDialog.Option(activity.getString(R.string.post_sharedialog_text_copyshareurl), 2))
                add(OptionsDialog.Option(activity.getString(R.string.post_sharedialog_text_sharefb), 3))
            }

        OptionsDialog.showOptions(
            activity,
            options,
            ShareMenuListener(itemPosition, item, activity),
        )
    }

    /**
     * The toolbar up arrow takes the back path, so the caller receives the same result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Analytics

    fun trackSearch() {
        // Logs the search with the current config; a null keyword is sent as an empty string.
        Analytics.trackSearchExecute(
            newsfeedVM.config.homeScreenType.value,
            newsfeedVM.config.searchKeyword ?: "",
            newsfeedVM.config.sortOrder?.value,
            newsfeedVM.config.analyticsEvent.eventName,
            newsfeedVM.config.topicIds,
        )
    }

    /**
     * The entity is POST on the news feed screen and QUESTION on every other screen type. The
     * loaded row count and the given count are sent side by side.
     */
    fun trackResults(resultsCount: Int) {
        val entity =
            if (newsfeedVM.config.homeScreenType == HomeScreenType.NewsFeed) {
                EntityType.POST
            } else {
                EntityType.QUESTION
            }
        Analytics.trackSearchResults(
            entity.description,
            newsfeedVM.config.searchKeyword ?: "",
            resultsAdapter.itemCount,
            resultsCount,
            newsfeedVM.config.sortOrder?.value,
            newsfeedVM.config.analyticsEvent.eventName,
            newsfeedVM.config.topicIds,
        )
    }

    /**
     * Unlike onSearchSubmitted, the query sent back is the config's keyword, which may be null,
     * not the search bar's text.
     */
    override fun onBackPressed() {
        val intent = Intent()
        val selectedTags = newsfeedVM.config.topicIds.map { Topic(id = it, defaultLanguage = "") }
        intent.putExtra("ExtrasSelectedTopic", ArrayList(selectedTags))
        intent.putExtra("ExtrasIsApplyingFilter", isFiltered)
        intent.putExtra("ExtrasSearchQuery", newsfeedVM.config.searchKeyword)
        setResult(2, intent)
        finish()
    }

    /**
     * Injection must come first, because the fields below and the listeners set here use injected
     * objects. The locale is applied before super.onCreate and before the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSearchResultsComponent
            .builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.fromActivity(this).component)
            .build()
            .inject(this)

        AppHelper.setLocale(this, LocaleUtils.getLanguage(), false)

        super.onCreate(savedInstanceState)
        Analytics.trackScreen("screen_search_results")
        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras fall back to an empty type string, an empty keyword, no topics and no
        // group ids.
        val typeString = intent.getStringExtra("ExtrasType") ?: ""
        val type = HomeScreenType.fromValue(typeString)
        val searchKeyword = intent.getStringExtra("ExtrasSearchQuery") ?: ""
        // Anything under this key that is not an array of Topic is treated as no topics.
        val sTopic =
            intent.getSerializableExtra("ExtrasSelectedTopic") as? Array<Topic> ?: arrayOf()
        val groupIds = intent.getIntegerArrayListExtra("ExtrasGroupId")?.toList() ?: listOf()

        // List and adapter
        newsfeedMapper.listener = feedListener
        newsfeedMapper.eventHandler = reactionEventHandler
        // Pull-to-refresh reloads from the first page and allows paging again.
        binding.refreshLayout.setOnRefreshListener {
            newsfeedVM.loadFeeds(true)
            isPaginatable = true
        }
        val layoutManager = LinearLayoutManager(this)
        binding.shimmerList.layoutManager = layoutManager

        binding.shimmerList.adapter = resultsAdapter
        // Without an item animator, the notifyItemChanged calls in applyReactions redraw rows in
        // place with no change animation.
        binding.shimmerList.itemAnimator = null
        binding.shimmerList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // Only downward scrolls are checked. Example: 5 visible rows starting at
                    // position 10 with 15 rows loaded gives 15 >= 15, so the next page is
                    // requested and paging is blocked until re-enabled.
                    if (dy > 0) {
                        val visibleItemCount: Int = layoutManager.childCount
                        val totalItemCount: Int = layoutManager.itemCount
                        val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()

                        if (isPaginatable && visibleItemCount + pastVisibleItems >= totalItemCount) {
                            isPaginatable = false
                            newsfeedVM.loadFeeds(false)
                        }
                    }
                }
            },
        )

        // The drawer list holds the sort, filter and topic sections built by setContents.
        binding.rvFilterSort.layoutManager = LinearLayoutManager(this)
        binding.rvFilterSort.adapter = filtersAdapter
        binding.drawerLayout.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(
                    drawerView: View,
                    slideOffset: Float,
                ) {
                }

                override fun onDrawerOpened(drawerView: View) {
                    Analytics.trackScreen("screen_navigation_drawer_filter")
                }

                override fun onDrawerClosed(drawerView: View) {
                }

                override fun onDrawerStateChanged(newState: Int) {
                }
            },
        )

        // Both buttons act on the drawer anchored to the right edge.
        binding.imageViewCloseDrawer.setOnClickListener { binding.drawerLayout.closeDrawer(Gravity.RIGHT) }

        binding.filterButton.setOnClickListener { binding.drawerLayout.openDrawer(Gravity.RIGHT) }

        // Clear all empties the search text and topic filter, resets the flag and sets the sort
        // back to newest first; the other filter fields stay as they are.
        binding.btnClearAll.setOnClickListener {
            binding.searchBar.setSearchInput("")
            newsfeedVM.setTopicFilter(emptyList(), emptyList())
            isFiltered = false
            filtersVM.filter = filtersVM.filter.copy(sortBy = SearchSortOrder.NEWEST_FIRST)
        }

        binding.searchBar.listener = searchListener
        binding.searchBar.reactOnInputFinished = true
        binding.searchBar.setSearchInput(searchKeyword)
        binding.searchBar.searchHint = (
            getString(
                R.string.hint_search,
                getString(R.string.home_tabtitle_text_news),
            )
        )
        binding.searchBar.searchBinding.etInput.isFocusable = false
        binding.llSearchHeader.visibility = View.VISIBLE
        binding.I()

        // Observers
        initializeObservers()
        resultsAdapter.attachLifecycle(this)
        filtersAdapter.attachLifecycle(this)

        // initialize
        filtersVM.initFilter(type, sTopic.toList())
        // The config must be complete before the first load. QnA screens restrict results to
        // discussion posts, the sort starts at newest first, and isSearch marks these as search
        // requests.
        newsfeedVM.setHomeScreenType(type)
        newsfeedVM.buildConfig {
            this.searchKeyword = searchKeyword
            homeScreenType = type
            topicIds = sTopic.map { it.id }
            sortOrder = SearchSortOrder.NEWEST_FIRST
            postType = if (type == HomeScreenType.QnA) Post.PostType.DISCUSSION else null
            isSearch = true
            this.groupIds = groupIds
        }
        // Runs after the observers are registered, so the first results reach the adapter.
        newsfeedVM.loadFeeds(true)

        setSupportActionBar(binding.toolbar)

        // Shows the up arrow that leads to onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Every observer is tied to this activity's lifecycle, so it only delivers while the screen is
     * active.
     */
    private fun initializeObservers() {
        filtersVM.refreshEvents.observe(this) {
            // Acts only when take() yields a value; the filter is then reset to no topics and no
            // groups.
            if (it.take() != null) {
                newsfeedVM.setTopicFilter(emptyList(), emptyList())
            }
        }
        // When a filter is applied, topics are requested again using the current filter state and
        // the flag the event carries.
        filtersVM.filterAppliedEvents.observe(this) { isAvailable ->
            newsfeedVM.getTopicsByName(filtersVM.filterStates.value, isAvailable)
        }

        // The drawer is refilled only when the loaded topic list is non-empty.
        filtersVM.topicsResults.observe(this) {
            if (!it.first.isNullOrEmpty()) {
                filtersAdapter.setContents(filtersVM.filterStates.value)
            }
        }

        filtersVM.filterStates.observe(this) {
            filtersAdapter.setContents(it)
        }

        // While loading, the list is hidden and the refresh spinner shows; the empty-results view
        // is hidden on every change.
        newsfeedVM.isLoading.observe(this) {
            binding.llNoPostsAvailable.isVisible = false
            binding.shimmerList.isGone = it
            binding.refreshLayout.isRefreshing = it
        }

        // A first page replaces all rows, while moreItemsView appends further pages.
        newsfeedVM.feedItemsView.observe(this) {
            resultsAdapter.setItems(newsfeedMapper.createItems(it, TextItem.HeaderType.Normal))
        }
        newsfeedVM.moreItemsView.observe(this) {
            resultsAdapter.addItems(newsfeedMapper.createItems(it, TextItem.HeaderType.Normal))
        }

        // Each new total is logged as a search-results event; other observers of the same LiveData
        // also update the label and the stored total.
        newsfeedVM.totalCountView.observe(this) {
            trackResults(it)
        }

        newsfeedVM.errorEvents.observe(this) {
            binding.llNoPostsAvailable.isVisible = false
        }

        // The tab adapter fills its views from the binding.
        newsfeedVM.tabs.observe(this) {
            NewsFeedTabAdapter(this, it).setContentItems(binding)
        }

        newsfeedVM.postLikeResult.observe(this) {
            resultsAdapter.handlePostLikeResult(it)
        }

        newsfeedVM.postLikeEvents.observe(this) {
            resultsAdapter.setLikes(it)
        }

        newsfeedVM.totalCountView.observe(this) {
            // The shown count is capped by the config's totalCount: a total of 120 with totalCount
            // 100 shows 100, while increaseTotal stores the uncapped 120.
            val postCount = it.coerceAtMost(newsfeedVM.config.totalCount)
            binding.tvTotalCount.text = getString(R.string.search_results, postCount)
            resultsAdapter.increaseTotal(it)
        }

        newsfeedVM.totalCountView.observe(this) {
            val postCount = it.coerceAtMost(newsfeedVM.config.totalCount)
            binding.tvTotalCount.text = getString(R.string.search_results, postCount)
        }

        // Reactions
        reactionViewModel.reactionUpdate.observe(this) {
            // A single update is wrapped in a list so both reaction streams share one path.
            resultsAdapter.applyReactions(listOf(it))
        }
        reactionViewModel.reactionUpdates.observe(this) {
            resultsAdapter.applyReactions(it)
        }
    }

    /** Hides the shared progress dialog (NetworkUtils holds it). */
    fun dismissProgress() = app.ui.util.NetworkUtils.dismissProgress()
    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    // The calls below are the ones the screen's observers and the shared callbacks make on its
    // adapters and fields.

    /** The drawer's sort choices (the filter callback; the callbacks add a SortSection with it). */
    @JvmField
    val filterSortActions: SortSection.SortSectionListener = filterCallback as SortSection.SortSectionListener

    /** All results of the search, as the last first page counted them. */
    var resultsTotal = 0

    /** Fills the filter drawer: the sort, whose posts, and the topics, checked as in [state]. */
    fun EducationPresenter.setContents(state: app.search.FeedConfig?) {
        // As a member extension, it can only be called with the activity in scope. A null state
        // leaves the drawer unchanged.
        if (state == null) return
        // Sections appear in the order sort, filter, topics. The topic section marks the ids in
        // state.topics among the loaded topics, which are an empty list when none are loaded.
        setItems(
            listOf(
                SortSection(filterSortActions),
                FilterSection(state.context, filterCallback as FilterSection.FilterSectionListener),
                FilterTopicSection(
                    getString(R.string.all_topics),
                    state.topics.map { it.id },
                    filtersVM.topicsResult.value?.first.orEmpty(),
                    appCacheRepository,
                    filterCallback,
                ),
            ),
        )
    }

    /** A post's like changed: its row loads the post again. */
    fun EducationPresenter.handlePostLikeResult(result: NewsFeedViewModel.PostLikingResult) {
        // Only the row at the result's position gets the reload payload.
        updateItem(result.position, TextItem.Reload)
    }

    /** A like (or a page) failed: the rows load their posts again, so they show the server's likes. */
    fun EducationPresenter.setLikes(error: AppError) {
        // The payload goes to every row, but only when the list has rows; the error itself is not
        // read.
        if (!isEmpty()) dispatchPayload(TextItem.Reload)
    }

    /** Records the count of all results (the shown count is capped separately). */
    fun EducationPresenter.increaseTotal(total: Int) {
        // Stores the total on the activity rather than in the adapter.
        resultsTotal = total
    }

    /** Applies reactions the server accepted to the rows of their posts. */
    fun EducationPresenter.applyReactions(reactions: List<ReactionParams>) {
        // A reaction is applied only when the row at its position is a TextItem for the same post
        // id. A reaction for position 4 whose row now shows another post, after a reload for
        // example, is dropped.
        reactions.forEach { params ->
            val row = items.getOrNull(params.position) as? TextItem
            if (row != null && row.postId == params.objectId) {
                row.feedItem.setReaction(params.reactionType, params.isIncrementing)
                notifyItemChanged(params.position)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
