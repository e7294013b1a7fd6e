package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AppCache

/**
 * Keeps recent searches for each search type and publishes the arguments used to navigate to
 * results.
 */
class SearchViewModel(private val appCacheRepository: AppCache) : ViewModel() {

    val keywords = MutableLiveData<List<String>>()
    val keywordsLiveData: LiveData<List<String>> = keywords

    private val navArgs = MutableLiveData<NavArguments>()
    val navArgsLiveData: LiveData<NavArguments> = navArgs

    val queryLiveData = MutableLiveData<String>()

    var searchType : SearchTask.SearchType? = null

    /** Sets the search type; the recent searches shown are that type's. */
    fun setType(type: SearchTask.SearchType) {
        searchType = type
        keywords.value = appCacheRepository.getRecentSearches(type.name)
    }

    fun search(query: String, topicIds: List<Int>)
    {
        queryLiveData.value = query
        val history = arrayListOf<String>()
        keywords.value?.let {
            history.addAll(it)
        }

        // Only a query not already in the history is stored, and the history is then reloaded from
        // the cache.
        if (!history.contains(query)) {
            // Blank queries are not recorded, but they still lead to navigation below.
            if (!query.isBlank()) history.add(0, query)
            // Only the five newest entries are kept, with the newest first.
            val limitSearchHistory = history.take(5)

            // A null searchType saves under the key from an empty name, and the history is not
            // reloaded.
            appCacheRepository.setSearchHistory(searchType?.name.orEmpty(), limitSearchHistory)
            searchType?.let {
                keywords.value = appCacheRepository.getRecentSearches(it.name)
            }
        }
        // Navigation is published on every search, even for a repeated query.
        navArgs.value = NavArguments(query, searchType, topicIds)
    }

    override fun onCleared() {
        // Writes the current history back to the cache when the view model is destroyed.
        appCacheRepository.setSearchHistory(searchType?.name.orEmpty(), keywords.value.orEmpty())
    }

    class SearchViewModelFactory(private val repository: AppCache) : ViewModelProvider.Factory
    {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel(repository) as T
            }
            // This factory can only build SearchViewModel.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    data class NavArguments(
            val query: String,
            val searchType: SearchTask.SearchType?,
            val topicIds: List<Int>
    )
}
