package search

import android.os.Bundle
import app.search.SearchResultsView

/** The controller of a search screen (the results view of its search type, e.g. CpdFilterState). */
typealias SearchViewController = SearchResultsView

/** The controller's state as the loader's arguments (sort, filter, groups). */
fun SearchResultsView.buildArguments(): Bundle = saveState()
