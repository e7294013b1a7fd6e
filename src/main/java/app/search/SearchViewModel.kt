package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import android.content.Intent
import app.analytics.Analytics
import app.content.Topic
import app.model.enums.HomeScreenType
import app.repository.AppCache
import com.normezo.v5.screens.search.SearchResultsActivity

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

    // The feed search landing screen (SearchActivity, ChipFilterListener) reads the names below:
    // its recent queries are kept under "FEED", and a search opens SearchResultsActivity.

    /** Reads and writes the landing screen's recent queries and the group searched in. */
    inner class Storage {
        fun getRecentQueries(key: String): List<String> = appCacheRepository.getRecentSearches(key)

        fun saveRecentQueries(key: String, queries: List<String>) = appCacheRepository.setSearchHistory(key, queries)

        fun getGroup() = appCacheRepository.getGroup()

        fun putStringList(key: String, queries: List<String>) = saveRecentQueries(key, queries)
    }

    val storage = Storage()

    val recentQueries = MutableLiveData<List<String>>()

    /** The same recent queries and storage, under the names the click routers read (Java fields). */
    @JvmField
    val searchHistory = recentQueries
    @JvmField
    val preferences = storage

    /** The rows the landing screen lists: its recent queries. */
    val queryItems: LiveData<List<String>> get() = recentQueries

    val isEmpty: LiveData<Boolean> = Transformations.map(recentQueries) { it.isNullOrEmpty() }

    /** The keyword typed or picked (the same LiveData as [queryLiveData]). */
    val keyword: MutableLiveData<String> get() = queryLiveData

    /** The screen type searched and the id of the group searched in ("" for none). */
    val searchScope = MutableLiveData<Pair<HomeScreenType, Any>>()

    /** The topic chips and the ones checked (ChipFilterListener). */
    val topics = MutableLiveData<List<Topic>>()
    val selectedTopics = ArrayList<Topic>()

    /** The cached trending search keywords. */
    val trendingQueries = MutableLiveData<List<String>>()

    /** The search to open; the screen launches it. */
    val searchResultIntent = MutableLiveData<Intent>()
    val errorMessage = MutableLiveData<String>()
    val closeEvent = MutableLiveData<Unit>()

    /** Loads the trending keywords (call off the main thread). */
    suspend fun loadTrending() {
        trendingQueries.postValue(appCacheRepository.getSearchKeywords())
    }

    /**
     * Puts [keyword] first in the recent queries (five kept) and opens the results of the feed
     * (or of the group searched in) for it with the checked topics. A blank keyword searches nothing.
     */
    fun search(keyword: String) {
        if (keyword.isBlank()) return
        val queries = (listOf(keyword) + recentQueries.value.orEmpty().filter { it != keyword }).take(5)
        storage.saveRecentQueries("FEED", queries)
        recentQueries.value = queries
        val (type, groupId) = searchScope.value ?: Pair(HomeScreenType.NewsFeed, "")
        val groupIds = ArrayList<Int>()
        if (groupId is Int) groupIds.add(groupId)
        searchResultIntent.value = Intent(Analytics.context, SearchResultsActivity::class.java)
            .putExtra("ExtrasType", type.value)
            .putExtra("ExtrasSelectedTopic", ArrayList(selectedTopics))
            .putExtra("ExtrasSearchQuery", keyword)
            .putIntegerArrayListExtra("ExtrasGroupId", groupIds)
    }

    /** A search to open from the landing screen (the click routers read its fields). */
    data class SearchRequest(
        @JvmField val query: String,
        @JvmField val topics: List<Topic>,
        @JvmField val type: HomeScreenType,
        @JvmField val groupIds: List<Int>
    )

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
