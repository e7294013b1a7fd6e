package app.search

import app.model.enums.AnalyticsEvent
import com.normezo.v5.screens.search.SearchResultsActivity

/**
 * Fills the feed's query builder (app.feed.FeedConfig.FeedConfigBuilder) from the search filter
 * config, taking the keyword from the activity's current feed query.
 */
class FeedConfigBuilder(private val activity: SearchResultsActivity,
                        private val config: FeedConfig,
) : (app.feed.FeedConfig.FeedConfigBuilder) -> Unit {
    override fun invoke(builder: app.feed.FeedConfig.FeedConfigBuilder) {
        with(builder) {
            searchKeyword = activity.newsfeedVM.config.searchKeyword
            // The "my posts" and "my questions" filters search by the current user: the feed query
            // (app.feed.FeedConfig.fetch) sends the cached user's id for them.
            analyticsEvent = config.filter
            sortOrder = config.sortBy
            topicIds = config.topics.map { it.id }
        }
    }
}
