/*
 * Holds the topic-selection screen's state: paged topic loading, the chosen topics against those
 * saved before, and one-shot events for errors, save requests and save results. loadTopics resets
 * paging and the cached list on refresh, then launches the load on the IO dispatcher.
 * saveSelectedTopics launches postInterestCoroutine the same way.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Topic
import app.di.SingleUseValue
import app.model.AppError
import app.repository.TopicRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicViewModel(
    val topicRepository: TopicRepository
) : ViewModel() {

    internal val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading

    internal val topicsEvent = MutableLiveData<SingleUseValue<AppError>>()
    val topicsState: LiveData<SingleUseValue<AppError>> = topicsEvent

    internal val interestsEvent = MutableLiveData<SingleUseValue<Pair<Boolean, List<Topic>>>>()
    val interestsState: LiveData<SingleUseValue<Pair<Boolean, List<Topic>>>> = interestsEvent

    private val saveEvent = MutableLiveData<SingleUseValue<Unit>>()
    val saveState: LiveData<SingleUseValue<Unit>> = saveEvent

    internal val topicList = MutableLiveData<List<Topic>>()
    val topicListState: LiveData<List<Topic>> = topicList

    /**
     * Zero marks the first page; a refresh resets it.
     */
    internal var pageIndex = 0
    private val items = arrayListOf<Topic>()
    var currentTopics: ArrayList<Topic> = arrayListOf()

    val previousTopics = arrayListOf<Topic>()

    /** The topics loaded so far, in list order. */
    val loadedTopics: ArrayList<Topic> get() = items
    /**
     * Returns the same backing list as loadedTopics.
     */
    val loadedInterests: ArrayList<Topic> get() = items

    /** The topics chosen. */
    val selectedTopics: List<Topic> get() = currentTopics

    /** The result of a save: true with the topics saved, or false when nothing was saved. */
    val topicSelectionEvent: MutableLiveData<SingleUseValue<Pair<Boolean, List<Topic>>>> get() = interestsEvent

    fun loadTopics(refresh: Boolean = true, limit: Int = 10, searchTerm: String = "") {
        // Without a refresh, the cached items and pageIndex are kept for the launched load.
        if (refresh) {
            loading.postValue(true)
            pageIndex = 0
            items.clear()
        }
        viewModelScope.launch(Dispatchers.IO) {
            loadInterestCoroutine(limit, searchTerm)
        }
    }

    /** True while the first page is being loaded. */
    fun isTopicOffset(): Boolean = pageIndex == 0

    /** Saves the chosen topics as the user's interests. */
    fun saveSelectedTopics() {
        // LiveData setValue is used here rather than postValue, so this must be called on the main
        // thread.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) { postInterestCoroutine() }
    }
    
    fun checkTopicsChanged() {
        // Sizes differ, so a save is requested at once. With equal sizes, ids are compared:
        // previous [1,2] with current [1,3] requests a save, since 3 is absent, while current
        // [2,1] posts (false, empty list) instead.
        if (currentTopics.size != previousTopics.size) {
            saveEvent.postValue(SingleUseValue((Unit)))
            return
        }
        currentTopics.forEach { t ->
            val data = previousTopics.firstOrNull { t.id == it.id }
            if (data == null) {
                // A topic added is not present in the previous list (previousTopics)
                saveEvent.postValue(SingleUseValue((Unit)))
                return
            }
        }
        interestsEvent.postValue(SingleUseValue(Pair(false, emptyList())))
    }

    internal class Factory(private val app: TopicRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts TopicViewModel or any of its supertypes; any other class throws.
            if (modelClass.isAssignableFrom(TopicViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopicViewModel(
                    topicRepository = app
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
