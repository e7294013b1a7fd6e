/*
 * Gives the group feed screen other names for members of existing classes. Almost every extension
 * or alias here forwards to one existing property or method and adds no logic. The exceptions:
 * componentImpl builds a new AppComponent on every read, and the two page properties wrap
 * FeedConfig's offset and totalCount in a new MutableLiveData on every read. Observers of those
 * page properties therefore get a one-time snapshot, not updates. Both page properties round up:
 * 31 posts at 15 a page give 3, 0 posts give 0, and offset 30 gives 2 pages loaded.
 */
package app.feed.postmenu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.Group
import app.content.Media
import app.content.Mention
import app.content.Post
import app.content.Topic
import app.content.User
import app.di2.AppComponent
import app.di2.ServiceLocator
import app.di3.ActivityHolder
import app.feed.FeedConfig
import app.feed.listeners.NewsFeedViewModel
import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect
import app.main.CountryConfigViewModel
import app.main.MainViewModel
import app.misc.CoroutineLauncher
import app.model.enums.AnalyticsEvent
import app.model.enums.ContentType
import app.model.enums.MediaType
import app.model.enums.ReactionType
import app.model.enums.SearchSortOrder
import app.report.OptionDialogs
import app.repository.AppCache
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.view.activity.BaseActivity
import di.DaggerActivityComponent

/*
 * The group feed screen (GroupRecentPostsFragment) was written against the generated code and the
 * models of another build: these are the names it reads the tree's classes under, each the member
 * of the class the call names. Only that screen calls them, so they live beside it.
 */

/**
 * The screen's app component: what the generated activity component's componentImpl is, the
 * activity's AppComponent (app.di2), built over the same activity and app-wide ServiceLocator.
 */
internal val DaggerActivityComponent.componentImpl: AppComponent
    get() = AppComponent.builder()
        .appModule(ActivityHolder(activity as BaseActivity))
        .componentModule(appComponent)
        .build()

internal fun ServiceLocator.provideAppCache(): AppCache = getLogger()

/** The share sheet's choice (copy the link, share to Facebook) for one post. */
internal typealias ShareOptionSelectedListener = ShareMenuHandler

/** The post menu's choice (edit, delete, follow, unsubscribe, report) for one post. */
internal typealias PostOptionSelectedListener = PostMenuHandler

// The feed's view models.

internal fun NewsFeedViewModel.loadFeed(isNewFetch: Boolean) = fetchFeed(isNewFetch)

/** Pages the query has as the server last counted its posts ([FeedConfig.PAGE_SIZE] a page). */
internal val NewsFeedViewModel.totalPages: LiveData<Int>
    get() = MutableLiveData((config.totalCount + FeedConfig.PAGE_SIZE - 1) / FeedConfig.PAGE_SIZE)

/** Pages loaded so far. */
internal val NewsFeedViewModel.currentPage: LiveData<Int>
    get() = MutableLiveData((config.offset + FeedConfig.PAGE_SIZE - 1) / FeedConfig.PAGE_SIZE)

/**
 * A config with no keyword reads as an empty string, never null.
 */
internal val FeedConfig.query: String get() = searchKeyword ?: ""

internal val FeedConfig.sort: SearchSortOrder? get() = sortOrder

internal val FeedConfig.type: AnalyticsEvent get() = analyticsEvent

/** The groups whose posts the feed shows (the query's group ids). */
internal var FeedConfig.FeedConfigBuilder.groups: List<Int>
    get() = excludedIds
    set(value) {
        // This writes the same field as the builder's own groupIds, so groups, groupIds and
        // excludedIds are a single setting.
        excludedIds = value
    }

internal val GroupsViewModel.errors get() = errorMessage

/**
 * The join results here are the same stream that GroupChooserDialog passes to ScreenEventHandler.
 */
internal val GroupsViewModel.successes get() = joinResult

internal val GroupsViewModel.loadingState get() = loading

/** Joins group [groupId] (the join sheet's choice) for the row at [position]. */
internal fun GroupsViewModel.joinGroup(groupId: Int, position: Int) = join(groupId, position)

/** The groups you might like: the groups list (not the user's own groups). */
internal fun GroupsViewModel.loadSuggestedGroups(firstLoad: Boolean) = loadGroups(firstLoad)

/** The selected country's tab: the group joined from it (as YourGroupsFragment observes it). */
internal val MainViewModel.countryTab get() = isCountrySelected

// The models.

internal val Group.coverPhoto: String get() = photo

internal val Post.author: User get() = user

internal val Post.tags: List<Topic> get() = topics

internal val Post.PostType.key: String get() = label

internal val Media.items: List<Media.Item> get() = mediaItems

internal val Media.Item.thumbnail: String get() = thumbnailUrl

internal val Mention.author: User get() = user

internal val ReactionParams.id: Int get() = objectId

internal val ReactionRedirect.postId: Int get() = objectId

internal val OptionDialogs.Option.name: String get() = title

// The API values of the enums (what the server and the analytics events name them).

internal fun ContentType.apiValue(): String = value

internal fun MediaType.apiValue(): String = description

/**
 * Declared nullable, so callers must handle a sort order that yields no value.
 */
internal fun SearchSortOrder.apiValue(): String? = value

internal fun AnalyticsEvent.apiValue(): String = eventName

/**
 * A reaction's label is its API value, the same string the server uses.
 */
internal fun ReactionType.label(): String = value

/** Opens a post's link (an app link through the router, any other in the web view). */
internal fun CoroutineLauncher.Companion.openLink(context: Context, url: String) =
    CoroutineLauncher.openDeepLink(context, url)

/** The list of who reacted to object [postId] of type [objectType]. */
internal fun ReactionActivity.Companion.createIntent(context: Context?, postId: Int, objectType: String) =
    ReactionActivity.ReactionIntentFactory.createIntent(context, postId, objectType)

/** Whether the country has groups (the post menu reads it as a property). */
internal val CountryConfigViewModel.isGroupsEnabled: Boolean get() = isGroupsEnabled()
