/*
 * Feed-config step that copies the keyword in the results screen's search bar into the builder.
 * The keyword is read each time the step is invoked.
 */
package app.search

import com.normezo.v5.screens.search.SearchResultsActivity

class SearchKeywordBuilder(private val activity: SearchResultsActivity) : (app.feed.FeedConfig.FeedConfigBuilder) -> Unit {
    override fun invoke(builder: app.feed.FeedConfig.FeedConfigBuilder) {
        builder.searchKeyword = activity.binding.searchBar.searchKeyword
    }
}
