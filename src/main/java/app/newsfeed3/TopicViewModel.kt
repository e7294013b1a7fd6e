/*
 * Holds topic-picker state for a screen and fetches topics a page at a time from the repository.
 * loadTopics runs the fetch on the IO dispatcher, then switches to Main, so every LiveData value
 * is set on the main thread. A success posts the token with the page to tags, appends it to
 * loadedTopics and advances pageOffset. A failure posts a one-shot error to topics. The nested
 * factory builds this model from an AppCache and a repository.
 */
package app.newsfeed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Topic
import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.TopicRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopicViewModel(
    appCache: AppCache,
    val topicRepository: TopicRepository
) : ViewModel() {

    private val _loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loadingState

    private val _topicsState = MutableLiveData<SingleUseValue<AppError?>>()
    val topics: LiveData<SingleUseValue<AppError?>> = _topicsState

    private val _topicsListState = MutableLiveData<SingleUseValue<List<Topic?>>>()
    /** The selection published when the screen closes. */
    val topicsListState: MutableLiveData<SingleUseValue<List<Topic?>>> get() = _topicsListState
    /**
     * Same backing LiveData as topicsListState, exposed read-only, so a value set through either
     * is seen here.
     */
    val topicsList: LiveData<SingleUseValue<List<Topic?>>> = _topicsListState

    private val _pageState = MutableLiveData<Pair<Int, Int>>()
    /** The page's title and description strings (TopicActivity sets them by post type). */
    val pageContent: MutableLiveData<Pair<Int, Int>> get() = _pageState
    /**
     * Read-only view of the same LiveData that pageContent returns.
     */
    val pageLiveData: LiveData<Pair<Int, Int>> = _pageState

    private val _tagsState = MutableLiveData<Pair<String, List<Topic>>>()
    val tags: LiveData<Pair<String, List<Topic>>> = _tagsState

    val loadedTopics: ArrayList<Topic> = ArrayList()
    val selectedTopics: ArrayList<Topic> = ArrayList()
    /**
     * Read once at construction; each tags emission pairs this same string with the page.
     */
    val appCacheToken: String = appCache.getAuthToken()
    /**
     * Offset for the next request, grown by each page's size; for example, two pages of 10 leave
     * it at 20. A refresh does not reset it.
     */
    var pageOffset: Int = 0

    fun loadTopics(refresh: Boolean = true, limit: Int = 10, searchTerm: String = "") {
        // Only a refresh raises the loading flag, but it is cleared after every fetch, whether it
        // succeeds or fails.
        if (refresh) {
            _loadingState.value = true
        }
        viewModelScope.launch(Dispatchers.IO) {
            val result = topicRepository.getTopics(pageOffset, limit, searchTerm)
            withContext(Dispatchers.Main) {
                val error = result.error
                if (error == null) {
                    _tagsState.value = appCacheToken to (result.successPayload ?: emptyList())
                    result.successPayload?.let { loadedTopics.addAll(it) }
                    // A null payload posts an empty list and leaves the offset unchanged.
                    pageOffset += result.successPayload?.size ?: 0
                } else {
                    _topicsState.value = SingleUseValue(error)
                }
                _loadingState.value = false
            }
        }
    }

    class TopicViewModelFactory(
        val appCache: AppCache,
        val topicRepository: TopicRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts TopicViewModel or any supertype of it; any other class
            // throws.
            if (modelClass.isAssignableFrom(TopicViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopicViewModel(appCache, topicRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
