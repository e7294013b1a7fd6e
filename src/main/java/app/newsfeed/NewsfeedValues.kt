/*
 * Holds one newsfeed query's settings, each with a default. A data class, so copy() builds changed
 * variants, for example a new cursor when paging.
 */
package app.newsfeed

import app.model.enums.AnalyticsEvent
import app.model.enums.SearchSortOrder
import com.peldalix.normezo.entity.v5.entities.GroupResponse

data class NewsfeedValues(
    val keyword: String? = "",
    val lastCursor: Int = 0,
    val type: String? = null,
    val filter: AnalyticsEvent = AnalyticsEvent.ALL_POSTS,
    val sortBy: SearchSortOrder = SearchSortOrder.BEST_MATCH,
    val group: GroupResponse? = null,
    val topics: List<Int> = emptyList()
)
