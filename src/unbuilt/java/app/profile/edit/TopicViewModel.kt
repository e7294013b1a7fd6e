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
    private val topicRepository: TopicRepository
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading

    private val topicsEvent = MutableLiveData<SingleUseValue<AppError>>()
    val topicsState: LiveData<SingleUseValue<AppError>> = topicsEvent

    private val interestsEvent = MutableLiveData<SingleUseValue<Pair<Boolean, List<Topic>>>>()
    val interestsState: LiveData<SingleUseValue<Pair<Boolean, List<Topic>>>> = interestsEvent

    private val saveEvent = MutableLiveData<SingleUseValue<Unit>>()
    val saveState: LiveData<SingleUseValue<Unit>> = saveEvent

    private val topicList = MutableLiveData<List<Topic>>()
    val topicListState: LiveData<List<Topic>> = topicList

    private var pageIndex = 0
    private val items = arrayListOf<Topic>()
    private var currentTopics: ArrayList<Topic> = arrayListOf()

    private val previousTopics = arrayListOf<Topic>()

    /**
     * Only a refresh shows the loading indicator, so paging loads stay silent; work runs on the IO
     * dispatcher.
     */
    fun loadTopics(refresh: Boolean = true, limit: Int = 10, searchTerm: String = "") {
        if (refresh) {
            loading.postValue(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            loadInterestCoroutine(limit, searchTerm)
        }
    }
    
    /**
     * A size difference or any current topic missing by id from the previous list means a save is
     * needed.
     */
    fun checkTopicsChanged() {
        if (currentTopics.size != previousTopics.size) {
            saveEvent.postValue(SingleUseValue((Unit)))
            return
        }
        currentTopics.forEach { t ->
            val data = previousTopics.firstOrNull { t.id == it.id }
            // Matching is by id only, so reordering alone does not count as a change.
            if (data == null) {
                // A topic added is not present in the previous list (previousTopics)
                saveEvent.postValue(SingleUseValue((Unit)))
                return
            }
        }
        // No change: posts false with an empty list instead of a save event.
        interestsEvent.postValue(SingleUseValue(Pair(false, emptyList())))
    }

    internal class Factory(private val app: TopicRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other ViewModel class is rejected, since this factory can only build
            // TopicViewModel.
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
