/*
 * Loads pages of CPD search results from the repository, using the filter, sort and group id read
 * from a state bundle. Every call reads the bundle again, so the page counter is the only earlier
 * value that carries over: a refresh starts again at page 0, and any other call moves one page on.
 */
package app.cpd.search

import android.os.Bundle
import app.analytics.Analytics
import app.model.enums.EntityType
import app.model.enums.ListingSortOption.*
import app.model.enums.StatusFilter.*
import app.repository.CpdModuleRepository
import app.search.SearchRepository
import app.search.SearchRepository.SearchResults

class CpdResultsLoader(private val repository: CpdModuleRepository): SearchRepository {
    private var page = 0
    private var filter = All
    private var sort = TitleAscending
    /**
     * This value is only reported to analytics and is not passed to the repository.
     */
    private var pageSize = 15

    override fun saveState(bundle: Bundle?) { }
    override suspend fun loadResults(refresh: Boolean, query: String, bundle: Bundle?): SearchResults = with(bundle) {
        val extraFilter = this?.getString("ExtrasFilter") ?: ""
        val extraSort = this?.getString("ExtrasSort") ?: ""
        // Only the first group id is used. A missing or empty list gives -1, which is sent to the
        // repository as null.
        val groupId = this?.getIntegerArrayList("ExtrasGroupId")?.firstOrNull() ?: -1

        filter = when (extraFilter) {
            Open.value -> Open
            Closed.value -> Closed
            else -> All
        }
        // A missing or unknown sort falls back to TitleAscending, just as the filter falls back to
        // All.
        sort = when (extraSort) {
            DateAscending.value -> DateAscending
            DateDescending.value -> DateDescending
            TitleAscending.value -> TitleAscending
            TitleDescending.value -> TitleDescending
            ExpiringSoon.value -> ExpiringSoon
            else -> TitleAscending
        }
        page = if (refresh) 0 else page + 1
        val response = repository.getCpds(page, sort, if (groupId == -1) null else groupId, filter, query, false)

        // The search itself is tracked only on page 0, while the results are tracked on every
        // page.
        if (page == 0) Analytics.Events.trackSearchExecute(EntityType.CPD.description, query, sort.analyticsValue, filter.value, emptyList())
        Analytics.Events.trackSearchResults(EntityType.CPD.description, query, pageSize, page, sort.analyticsValue, filter.value, emptyList())

        // A response without a success payload gives an empty list and a total of 0.
        SearchResults(
            response.successPayload?.first ?: listOf(),
            page,
            pageSize,
            response.successPayload?.second ?: 0
        )
    }
}
