/*
 * Holds the nav drawer's feed filter state and the topic list shown with it. initFilter runs in
 * viewModelScope in a fixed order: it sets newest-first sorting and emits a refresh event, then
 * sets the filter type and context and emits a filter-applied event, then adds the given topics to
 * selectedTopics and finally calls loadTopics. loadTopics fetches topics on the IO dispatcher and
 * publishes them, together with the given ids, to topicsResult. Each LiveData is reachable through
 * two property names that refer to the same object.
 */
package app.navdrawer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Topic
import app.di.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.enums.AnalyticsEvent
import app.model.enums.HomeScreenType
import app.model.enums.SearchSortOrder
import app.repository.TopicRepository
import app.search.FeedConfig
import kotlinx.coroutines.launch

class NavDrawerViewModel(
    var topicRepository: TopicRepository
) : ViewModel() {

    val refreshEvent = MutableLiveData<SingleUseValue<Unit>>()
    val refreshEvents: MutableLiveData<SingleUseValue<Unit>> = refreshEvent

    val filterAppliedEvent = MutableLiveData<SingleUseValue<Unit>>()
    val filterAppliedEvents: MutableLiveData<SingleUseValue<Unit>> = filterAppliedEvent

    /**
     * The first value is every fetched topic; the second is the id list passed to loadTopics,
     * which may be null.
     */
    val topicsResult = MutableLiveData<Pair<List<Topic>, List<Int>?>>()
    val topicsResults: MutableLiveData<Pair<List<Topic>, List<Int>?>> = topicsResult

    @JvmField
    val filterState = MutableLiveData<FeedConfig?>()
    val filterStates: MutableLiveData<FeedConfig?> = filterState

    @JvmField
    val selectedTopics: ArrayList<Topic> = arrayListOf()
    @JvmField
    var filter = FeedConfig()

    /**
     * Loads all topics off the main thread and publishes them together with the given topic ids.
     */
    suspend fun loadTopics(topics: ArrayList<Int>?) {
        // The assignment runs on the caller's context once withContext returns, and a null
        // successPayload publishes an empty list.
        topicsResult.value = Pair(
            withContext(Dispatchers.IO) {
                topicRepository.getTopics(0, 99, "")
            }.successPayload ?: listOf(), topics
        )
    }

    fun initFilter(filterType: HomeScreenType, topics: List<Topic>) {
        viewModelScope.launch {
            filter = filter.copy(sortBy = SearchSortOrder.NEWEST_FIRST)
            refreshEvent.value = SingleUseValue(Unit)
            // NewsFeed and any unlisted screen type map to ALL_POSTS; only QnA maps to
            // ALL_QUESTIONS.
            filter =
                filter.copy(
                    filter =
                        when (filterType) {
                            HomeScreenType.NewsFeed -> AnalyticsEvent.ALL_POSTS
                            HomeScreenType.QnA -> AnalyticsEvent.ALL_QUESTIONS
                            else -> AnalyticsEvent.ALL_POSTS
                        },
                    context = filterType,
                )
            filterAppliedEvent.value = SingleUseValue(Unit)
            // Topics are appended rather than replaced, so a second call keeps the earlier ones
            // and can repeat them; filter then holds this same list object.
            selectedTopics.addAll(topics)
            filter = filter.copy(topics = selectedTopics)
            loadTopics(
                topics.mapTo(ArrayList()) {
                    it.id
                },
            )
        }
    }

    class Factory(private val repository: TopicRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(NavDrawerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return NavDrawerViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
