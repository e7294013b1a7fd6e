/*
 * Loads connection search results one page at a time for the search screen. Each call reads the
 * search context and the topic ids from the state bundle, maps the context to a connection filter
 * and asks the social repository for one page. It then reports analytics and advances its own page
 * counter, which is the only paging state it keeps.
 */
package connection.search

import android.os.Bundle
import app.analytics.Analytics
import app.model.enums.ConnectionFilter as ConnectionType
import app.model.enums.EntityType
import app.repository.SocialNetworkRepository
import app.search.SearchRepository

class ConnectionsSearchResultsProvider(
    private val socialNetworkRepository: SocialNetworkRepository
) : SearchRepository {

    private var pageNumber = 0
    private var pageSize = 15
    private var selectedTopicIds = arrayListOf<Int>()

    override suspend fun loadResults(
        fromStart: Boolean,
        searchQuery: String,
        state: Bundle?
    ): SearchRepository.SearchResults {
        // With no bundle or no context, the search is treated as POPULAR.
        val _connType = state?.getString("ExtrasSearchContext") ?: ConnectionType.POPULAR.name

        if (fromStart) pageNumber = 0
        selectedTopicIds = state?.getIntegerArrayList("ExtrasSelectedTopic") ?: arrayListOf()


        // Popular (and any other context) searches without a connection filter
        val connectionType =
            when (_connType) {
                ConnectionType.FOLLOWING.name -> ConnectionType.FOLLOWING.description
                ConnectionType.FOLLOWERS.name -> ConnectionType.FOLLOWERS.description
                else -> ""
            }
        // The offset is pageNumber times pageSize: the third page (pageNumber 2) starts at 30 and
        // asks for 15 users.
        val results = socialNetworkRepository.searchUsers(
            searchQuery, connectionType, null, pageNumber * pageSize, pageSize, selectedTopicIds
        )
        // The execute event is sent only for the first page.
        if (pageNumber == 0) Analytics.trackSearchExecute(
            EntityType.USER.description,
            searchQuery, topicsId = selectedTopicIds
        )
        Analytics.trackSearchResults(
            EntityType.USER.description, searchQuery, pageSize, pageNumber,
            topicsId = selectedTopicIds
        )
        // Advanced before the result is built, so the returned page number is the next one to
        // load: a fromStart call returns 1. A failed request yields no items and a count of 0.
        pageNumber++

        return SearchRepository.SearchResults(
            items = results.successPayload?.items
                ?: listOf(),
            pageNumber,
            pageSize,
            results.successPayload?.meta?.count
                ?: 0
        )
    }

    override fun saveState(state: Bundle?) {}
}
