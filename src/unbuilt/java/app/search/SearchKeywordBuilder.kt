package app.search

import app.config.SearchConfig
import com.normezo.v5.screens.search.SearchResultsActivity

/**
 * Copies the keyword currently in the search bar into the builder.
 */
class SearchKeywordBuilder(private val activity: SearchResultsActivity) : (SearchConfig.Builder) -> Unit {
    override fun invoke(builder: SearchConfig.Builder) {
        builder.keyword = activity.binding.searchBar.getSearchKeyword()
    }
}
