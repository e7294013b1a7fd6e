/*
 * Pages CPD search results into LiveData for the results screen. initializeSearchRequest must run
 * first to pick the loader. search then loads page 0 and resets paging, and loadNextPage adds
 * pages until one comes back empty. Each load cancels the previous coroutine, sets the loading
 * state on and off around it and posts the page. On a refresh it also posts the scroll position
 * and the result count.
 */
package results

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cpd.search.CpdResultsLoader
import app.repository.CpdModuleRepository
import app.search.SearchRepository
import app.search.SearchTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The CPD search screen's results: the first page for a keyword and the controller's arguments,
 * then the next pages of that search, from the CPD modules (CpdResultsLoader over
 * CpdModuleRepository).
 */
class CpdSearchResultViewModel(private val repository: CpdModuleRepository) : ViewModel() {

    /**
     * Null for any type but CPD. In that case every load returns at once and no LiveData changes.
     */
    private var loader: SearchRepository? = null
    private var keyword = ""
    private var arguments: Bundle? = null
    private var loading = false
    /**
     * An empty page clears it and only search sets it again, so a search that has run out stops
     * paging.
     */
    private var canLoadMore = true
    private var job: Job? = null

    /** Each loaded page (page 0 replaces the rows, later pages follow them). */
    val results = MutableLiveData<SearchRepository.SearchResults>()

    /** The row to show at the top (0 after a new search). */
    val scrollPosition = MutableLiveData<Int>()

    /** The number of results of the search, for the toolbar. */
    val toolbarTitle = MutableLiveData<Int>()

    /** Whether the results can be shown on a map (CPD modules cannot). */
    val mapVisibility = MutableLiveData<Boolean>()

    /** True while a page loads. */
    val viewState = MutableLiveData<Boolean>()

    /** The loader of the search type, given the screen's extras (groups, context). */
    fun initializeSearchRequest(type: SearchTask.SearchType, extras: Bundle?) {
        loader = if (type == SearchTask.SearchType.CPD) CpdResultsLoader(repository) else null
        // The extras go to the new loader's saveState, so they apply to the searches that follow.
        loader?.saveState(extras)
        mapVisibility.value = false
    }

    /** A new search: the first page for [keyword] with the controller's [arguments]. */
    fun search(keyword: String, arguments: Bundle?) {
        this.keyword = keyword
        this.arguments = arguments
        canLoadMore = true
        load(true)
    }

    /** The next page of the last search, unless a page is loading or the last one was empty. */
    fun loadNextPage() {
        if (!loading && canLoadMore) load(false)
    }

    private fun load(refresh: Boolean) {
        val loader = loader ?: return
        loading = true
        viewState.value = true
        // A new load cancels the coroutine still running, so the older load does not race the new
        // one.
        job?.cancel()
        job = viewModelScope.launch {
            val page = loader.loadResults(refresh, keyword, arguments)
            // Example: page 2 comes back with no items, so canLoadMore turns false and
            // loadNextPage does nothing until the next search.
            canLoadMore = page.items.isNotEmpty()
            results.value = page
            if (refresh) {
                scrollPosition.value = 0
                toolbarTitle.value = page.count
            }
            loading = false
            viewState.value = false
        }
    }

    /** The screen's view models: this one with the CPD repository, the others by their empty constructors. */
    class Factory(private val repository: CpdModuleRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast holds because create checks the class first. Other view models come from their
         * no-argument constructors.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass == CpdSearchResultViewModel::class.java) CpdSearchResultViewModel(repository) as T
            else super.create(modelClass)
    }
}
