/*
 * Holds the options of one feed search as an immutable value. The defaults give an empty-keyword,
 * all-posts, best-match news-feed search with no group and no topics.
 */
package app.search

import app.content.Topic
import app.model.enums.AnalyticsEvent
import app.model.enums.HomeScreenType
import app.model.enums.SearchSortOrder
import com.peldalix.normezo.entity.v5.entities.GroupResponse

data class FeedConfig(
    val keyword: String = "",
    val lastCursor: Int = 0,
    val filter: AnalyticsEvent = AnalyticsEvent.ALL_POSTS,
    val sortBy: SearchSortOrder = SearchSortOrder.BEST_MATCH,
    val group: GroupResponse? = null,
    val topics: List<Topic> = listOf(),
    val context: HomeScreenType = HomeScreenType.NewsFeed,
)
