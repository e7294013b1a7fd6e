/*
 * Serves paged feed search results to the search screen and records search analytics. A new search
 * rebuilds the feed config from the filter bundle plus the group ids and feed type that saveState
 * last stored. saveState must therefore run before a new search for its values to take effect.
 * Later calls keep the same config and only move the page counter forward. Each call fetches
 * through the feed, logs the results, and returns the next page number together with the feed's
 * total count.
 */
package app.feed.postmenu

import android.os.Bundle
import app.analytics.Analytics
import app.content.Post
import app.feed.FeedConfig
import app.feed.FeedConfig.FeedConfigBuilder
import app.model.enums.AnalyticsEvent
import app.model.enums.EntityType
import app.model.enums.HomeScreenType
import app.model.enums.SearchSortOrder
import app.search.SearchRepository

class FeedSearchResultsProvider(private val feedBuilder: FeedConfigBuilder) : SearchRepository {
    private var pageIndex = 0
    private var groupIds: List<Int> = emptyList()
    /**
     * Built with default settings so that a fetch before any new search still has a config to use.
     */
    private var feed = feedBuilder.build {}
    /**
     * Stays empty until saveState runs, so posts are not limited to discussions by default.
     */
    private var newsFeedType = ""

    override suspend fun loadResults(
            isNewSearch: Boolean,
            searchQuery: String,
            filters: Bundle?
    ): SearchRepository.SearchResults {
        // A new search starts at 0, otherwise the index from the last return is kept; the later ++
        // returns the next page to request, e.g. first call gives 1.
        if (isNewSearch) pageIndex = 0
        if (isNewSearch) {
            val sort = filters?.getString("ExtrasSort")
            val filter = filters?.getString("ExtrasFilter")
            val selectedTopicIds = filters?.getIntegerArrayList("ExtrasSelectedTopic")
            feed = feedBuilder.build {
                this.searchKeyword = searchQuery
                // Maps the sort string to its enum; a null bundle, missing key or unknown value
                // gives BEST_MATCH.
                this.sortOrder = when (sort) {
                    SearchSortOrder.NEWEST_FIRST.value -> SearchSortOrder.NEWEST_FIRST
                    SearchSortOrder.OLDEST_FIRST.value -> SearchSortOrder.OLDEST_FIRST
                    SearchSortOrder.BEST_MATCH.value -> SearchSortOrder.BEST_MATCH
                    else -> SearchSortOrder.BEST_MATCH
                }
                // Matches the filter against enum names, not values; anything unmatched, including
                // null, gives ALL_POSTS.
                this.analyticsEvent = when (filter) {
                    AnalyticsEvent.ALL_POSTS.name -> AnalyticsEvent.ALL_POSTS
                    AnalyticsEvent.MY_POSTS.name -> AnalyticsEvent.MY_POSTS
                    AnalyticsEvent.MY_LIKED_POSTS.name -> AnalyticsEvent.MY_LIKED_POSTS
                    AnalyticsEvent.ALL_QUESTIONS.name -> AnalyticsEvent.ALL_QUESTIONS
                    AnalyticsEvent.FOLLOWED_QUESTIONS.name -> AnalyticsEvent.FOLLOWED_QUESTIONS
                    AnalyticsEvent.MY_QUESTIONS.name -> AnalyticsEvent.MY_QUESTIONS
                    else -> AnalyticsEvent.ALL_POSTS
                }
                this.topicIds = selectedTopicIds ?: arrayListOf()
                // Only the QnA feed type restricts results to DISCUSSION posts; every other type
                // leaves postType null.
                this.postType = if (newsFeedType == HomeScreenType.QnA.value) {
                    Post.PostType.DISCUSSION
                } else {
                    null
                }
                // Group ids come from saveState, not from the filters bundle.
                this.excludedIds = this@FeedSearchResultsProvider.groupIds
                allowAll = true
            }
        }
        // A failed fetch yields an empty list, which is still logged and returned as a page.
        val result = feed.fetch(isNewSearch)
        val posts = result.successPayload ?: listOf()

        // Execute is logged only for the first page of a search, while results are logged on every
        // call.
        if (pageIndex == 0) {
            Analytics.Events.trackSearchExecute(
                    objectType = EntityType.CPD.description,
                    term = searchQuery,
                    sort = feed.sortOrder?.eventName,
                    filter = feed.analyticsEvent.eventName,
                    topicsId = feed.topicIds
            )
        }

        Analytics.Events.trackSearchResults(
                objectType = EntityType.CPD.description,
                term = searchQuery,
                resultCount = posts.size,
                page = pageIndex,
                sort = feed.sortOrder?.eventName,
                filter = feed.analyticsEvent.eventName,
                topicsId = feed.topicIds
        )
        // Pre-increment returns the next page: a new search reports 1, and the following call
        // reports 2.
        return SearchRepository.SearchResults(
                items = posts,
                page = ++pageIndex,
                limitPerPage = FeedConfig.PAGE_SIZE,
                count = feed.totalCount
        )
    }

    /**
     * Reads from the bundle rather than writing to it. A null bundle or missing keys reset the
     * values to an empty list and an empty string.
     */
    override fun saveState(bundle: Bundle?) {
        groupIds = bundle?.getIntegerArrayList("ExtrasGroupId") ?: arrayListOf()
        newsFeedType = bundle?.getString("ExtraNewsFeed") ?: ""
    }
}
