/*
 * Pages through one feed query against NewsFeedRepository. FeedConfigBuilder keeps mutable
 * settings that persist between builds. build runs a caller's block on the builder, then copies
 * the resulting values into a FeedConfig. Each FeedConfig then owns its own paging state. fetch
 * sends the current offset, the fixed PAGE_SIZE and a seed chosen once per config. It then moves
 * offset on by the posts returned and stores the server's total. Pass isNewFetch true to start
 * again from the first page; otherwise fetch continues from where the last successful call
 * stopped.
 */
package app.feed

import app.content.Post
import app.model.AppResult
import app.model.enums.AnalyticsEvent
import app.model.enums.HomeScreenType
import app.model.enums.SearchSortOrder
import app.repository.AppCache
import app.repository.NewsFeedRepository
import kotlin.random.Random

/**
 * One feed query (the home feed, the questions feed, a group's or a search's posts) and its paging:
 * each [fetch] asks the repository for the next page after the posts already loaded. Made by
 * [FeedConfigBuilder.build] from the builder's current settings.
 */
class FeedConfig(
    val homeScreenType: HomeScreenType,
    val allowAll: Boolean,
    val excludedIds: List<Int>,
    val postType: Post.PostType?,
    val sortOrder: SearchSortOrder?,
    val analyticsEvent: AnalyticsEvent,
    val searchKeyword: String?,
    val topicIds: List<Int>,
    val userId: Int?,
    private val appCache: AppCache,
    private val repository: NewsFeedRepository
) {
    /** Posts loaded so far: the cursor of the next page. */
    var offset = 0
        private set

    /** All posts the query matches, as the server last counted them. */
    var totalCount = 0
        /**
         * Only fetch writes offset and totalCount, so callers can read the paging state but not
         * move it.
         */
        private set

    /** Best-match order is shuffled by the server with this seed, the same for every page. */
    private val seed = Random.nextInt(1, Int.MAX_VALUE)

    /**
     * Loads the first page when [isNewFetch], else the page after the posts loaded so far.
     */
    suspend fun fetch(isNewFetch: Boolean): AppResult<List<FeedItem>> {
        // The reset happens before the request, so a new fetch starts at zero even if earlier
        // pages were loaded. totalCount keeps its old value until this call succeeds.
        if (isNewFetch) offset = 0
        // For the viewer's own posts or questions, the query uses the signed-in user's id instead
        // of the configured userId (see the userId argument below).
        val mine = analyticsEvent == AnalyticsEvent.MY_POSTS || analyticsEvent == AnalyticsEvent.MY_QUESTIONS
        val result = repository.getNewsFeedV2(
            offset = offset,
            limit = PAGE_SIZE,
            featured = null,
            country = appCache.getSessionToken(),
            randomSeed = seed,
            groupIds = excludedIds,
            postType = postType,
            topicId = topicIds.firstOrNull(),
            searchSortOrder = sortOrder,
            searchText = searchKeyword,
            filterToFollowed = analyticsEvent == AnalyticsEvent.FOLLOWED_QUESTIONS,
            filterToLiked = analyticsEvent == AnalyticsEvent.MY_LIKED_POSTS,
            onlyForYou = false,
            postIds = emptyList(),
            userId = if (mine) appCache.getUser(true)?.id else userId
        )
        // On failure, offset and totalCount stay unchanged, so the next fetch with isNewFetch
        // false asks for the same page again.
        val page = result.successPayload ?: return AppResult(error = result.error)
        // offset moves on by the posts actually returned, not by PAGE_SIZE. After pages of 15, 15
        // and a short page of 7, offset is 37.
        offset += page.posts.size
        totalCount = page.count
        return AppResult(successPayload = page.posts.map { FeedItem(it, repository) })
    }

    /**
     * The settings of the next query. They stay between builds, so a screen changes only what it
     * sets (a new sort keeps the filter, a new group keeps the sort).
     */
    open class FeedConfigBuilder(private val appCache: AppCache, private val repository: NewsFeedRepository) {
        /**
         * A new builder starts from these defaults: the unfiltered news feed, newest first, all
         * posts.
         */
        var homeScreenType = HomeScreenType.NewsFeed
        var allowAll = true
        var excludedIds: List<Int> = emptyList()
        var postType: Post.PostType? = null
        var sortOrder: SearchSortOrder? = SearchSortOrder.NEWEST_FIRST
        var analyticsEvent = AnalyticsEvent.ALL_POSTS
        var searchKeyword: String? = null
        var topicIds: List<Int> = emptyList()
        /** A profile's feed: only this user's posts (null: everyone's). */
        var userId: Int? = null
        /** Set by the search results screen for a keyword search. */
        var isSearch = false
        /** The groups whose posts are fetched (the query's group ids). */
        var groupIds: List<Int>
            get() = excludedIds
            set(value) {
                // groupIds is another name for excludedIds. In fetch the value goes to the
                // repository's groupIds argument.
                excludedIds = value
            }

        /**
         * The block runs on this builder before the values are copied, so whatever it assigns also
         * stays for every later build.
         */
        fun build(scope: FeedConfigBuilder.() -> Unit): FeedConfig {
            scope()
            return FeedConfig(
                homeScreenType, allowAll, excludedIds, postType, sortOrder, analyticsEvent,
                searchKeyword, topicIds, userId, appCache, repository
            )
        }
    }

    /** The builder as the object graph provides it to the feed's view model. */
    class Factory(appCache: AppCache, repository: NewsFeedRepository) : FeedConfigBuilder(appCache, repository)

    companion object {
        /**
         * The number of posts asked for per request. The page-count extensions in
         * GroupRecentPostsNames divide by this same value.
         */
        const val PAGE_SIZE = 15
    }
}
