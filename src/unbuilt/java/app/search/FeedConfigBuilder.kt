package app.search

import app.config.SearchConfig
import app.model.enums.AnalyticsEvent
import com.normezo.v5.screens.search.SearchResultsActivity

/**
 * Fills a SearchConfig builder from the feed config, taking the keyword from the activity's
 * current search filter.
 */
class FeedConfigBuilder(private val activity: SearchResultsActivity,
                        private val config: FeedConfig,
) : (SearchConfig.Builder) -> Unit {
    override fun invoke(builder: SearchConfig.Builder) {
        with(builder) {
            keyword = activity.newsfeedVM.searchFilter.keyword
            // The "my posts" and "my questions" filters search by the current user; if there is no
            // cached user, id 0 is used. Other filters pass -1.
            userId = if (config.filter == AnalyticsEvent.MY_POSTS || config.filter == AnalyticsEvent.MY_QUESTIONS) {
                activity.appCacheRepository.getUser(true)?.id ?: 0
            } else {
                -1
            }
            filter(config.filter)
            sortBy = config.sortBy
            topicIds = config.topics.map { it.id }
        }
    }
}
