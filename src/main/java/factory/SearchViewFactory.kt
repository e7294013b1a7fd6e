/*
 * Builds the controller for a search type and remembers the last one built, for the screen's
 * callbacks. Only the CPD type is accepted.
 */
package factory

import androidx.lifecycle.LifecycleCoroutineScope
import app.cpd.search.CpdFilterState
import app.search.SearchTask
import common.SuggestionsViewModel
import filter.SearchFilterViewModel
import search.SearchViewController

/**
 * Makes the controller of the CPD search screen for its search type; the screen sets both view
 * models before create. The controller made last stays here for the screen's callbacks.
 */
class SearchViewFactory {

    /**
     * lateinit, so reading it before the screen sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterViewModel: SearchFilterViewModel

    lateinit var suggestionsViewModel: SuggestionsViewModel

    var controller: SearchViewController? = null
        private set

    /**
     * Any type other than CPD throws before also runs, so controller keeps its previous value.
     */
    fun create(scope: LifecycleCoroutineScope, type: SearchTask.SearchType): SearchViewController = when (type) {
        SearchTask.SearchType.CPD -> CpdFilterState()
        else -> throw IllegalArgumentException("Not a CPD search: $type")
    }.also { controller = it }
}
