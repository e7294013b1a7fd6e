/*
 * Holds the state of a paged topic list: the loading flag, the topics shown with their selection
 * flags, the next page number and the chosen topic ids. The exposed repositories, IO context and
 * mutable fields are read and written by loadTopics, so the class itself holds no loading logic. A
 * nested factory builds it from the three repositories for ViewModelProvider.
 */
package app.newsfeed.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Topic
import app.repository.AppCache
import app.repository.TopicRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import remoteconfig.RemoteConfigReader
import kotlin.coroutines.CoroutineContext

class TopicsViewModel(
    val topicRepository: TopicRepository,
    val remoteConfigRepository: RemoteConfigReader,
    val appCacheRepository: AppCache
) : ViewModel() {
    private val uiCoroutineContext: CoroutineContext = Dispatchers.Main
    val ioCoroutineContext: CoroutineContext = Dispatchers.IO
    private val coroutineScope: CoroutineScope = viewModelScope

    val loadingLiveData = MutableLiveData<Boolean>()
    val topicsLiveData = MutableLiveData<List<SelectableTopic>>()
    /**
     * Page index for the next request; loadTopics sets it to 0 to start over and increments it
     * after each load.
     */
    var loadCount: Int = 0
    var selectedTopicIds = listOf<Int>()

    data class SelectableTopic(var isSelected: Boolean, val topic: Topic)

    class TopicsViewModelFactory(
        private val topicRepository: TopicRepository,
        private val remoteConfigRepository: RemoteConfigReader,
        private val appCacheRepository: AppCache
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only TopicsViewModel or one of its supertypes can be built; any other class throws.
            if (modelClass.isAssignableFrom(TopicsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopicsViewModel(topicRepository, remoteConfigRepository, appCacheRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
