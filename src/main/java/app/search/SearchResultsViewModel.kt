/*
 * Runs searches through an optional SearchRepository and publishes the outcome as LiveData. A new
 * load turns loading on, writes the items to results and turns loading off. A follow-up load
 * writes to moreResults and leaves loading alone. resultCount changes on every call. If no
 * repository is assigned before search runs, each call yields a count of 0 and an empty list.
 */
package app.search

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.DispatcherProvider
import kotlinx.coroutines.launch

class SearchResultsViewModel internal constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val searchResultsProviderFactory: SearchResultsProviders
) : ViewModel() {

    /**
     * Builds the view model only when the requested class is assignable from it; any other class
     * gets IllegalArgumentException.
     */
    class SearchResultsViewModelFactory(
        private val dispatcherProvider: DispatcherProvider,
        private val searchResultsProviderFactory: SearchResultsProviders,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (!modelClass.isAssignableFrom(SearchResultsViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            } else {
                SearchResultsViewModel(dispatcherProvider, searchResultsProviderFactory) as T
            }
    }

    var searchRepository: SearchRepository? = null

    private val mutableResults = MutableLiveData<List<Any?>?>()
    val results: LiveData<List<Any?>?> = mutableResults

    private val mutableMoreResults = MutableLiveData<List<Any?>?>()
    val moreResults: LiveData<List<Any?>?> = mutableMoreResults

    private val mutableLoading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = mutableLoading

    private val mutableResultCount = MutableLiveData<Int?>(0)
    val resultCount: LiveData<Int?> = mutableResultCount

    /**
     * Example: search(null, "x", true) sets loading to true, awaits loadResults, then posts the
     * count and items to results and sets loading to false; with newLoad false only resultCount
     * and moreResults change.
     */
    fun search(previousResults: Bundle?, keyword: String, newLoad: Boolean) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            if (newLoad) {
                mutableLoading.value = true
            }

            val result = searchRepository?.loadResults(newLoad, keyword, previousResults)
            mutableResultCount.value = result?.count ?: 0

            if (newLoad) {
                mutableResults.value = result?.items ?: emptyList()
            } else {
                mutableMoreResults.value = result?.items ?: emptyList()
            }

            if (newLoad) {
                mutableLoading.value = false
            }
        }
    }
}
