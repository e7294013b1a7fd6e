package app.feed.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.feed.FeedConfig
import app.feed.FeedItem
import app.model.AppError
import app.model.enums.AnalyticsEvent
import app.model.enums.HomeScreenType
import app.model.enums.SearchSortOrder
import app.content.Topic
import app.di.SingleUseValue
import app.repository.AppCache
import app.repository.NewsFeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Holds the loaded feed in items and pushes results to LiveData; dataSource is rebuilt by
 * updateFeedBuilder before refetching.
 */
class NewsFeedViewModel(
    appCache: AppCache,
    newsFeedRepository: NewsFeedRepository,
    private val feedBuilder: FeedConfig.FeedConfigBuilder
) : ViewModel() {

    data class PostSubscriptionResult(val position: Int, val isSubscribed: Boolean, val item: FeedItem?)
    data class PostLikingResult(val position: Int, val isLiked: Boolean, val item: FeedItem?)

    ///////////////////////////////////////////////////////////////////////////
    // LOCAL
    ///////////////////////////////////////////////////////////////////////////

    var feedMode = AnalyticsEvent.ALL_POSTS
    var sortBy = SearchSortOrder.BEST_MATCH
    /**
     * Built with an empty block, so the builder's defaults apply until updateFeedBuilder replaces
     * it.
     */
    var dataSource: FeedConfig = feedBuilder.build {}
    val appCache: AppCache = appCache
    val uiCoroutineContext: CoroutineContext = Dispatchers.Main
    val ioCoroutineContext: CoroutineContext = Dispatchers.IO
    var ids: List<String>? = null
    val items = ArrayList<FeedItem>()

    private val _errorEvents = MutableLiveData<Pair<HomeScreenType, String>>()
    val errorEvents:LiveData<Pair<HomeScreenType, String>> = _errorEvents

    private val _loadingView = MutableLiveData<Boolean>()
    val loadingView:LiveData<Boolean> = _loadingView

    private val _feedItemsView = MutableLiveData<List<FeedItem>>()
    val feedItemsView:LiveData<List<FeedItem>> = _feedItemsView

    private val _moreItemsView = MutableLiveData<List<FeedItem>>()
    val moreItemsView: LiveData<List<FeedItem>> = _moreItemsView

    private val _likeLiveView = MutableLiveData<Any>()
    val likeUnlikeStatus:LiveData<Any> = _likeLiveView

    private val _commentView = MutableLiveData<Any>()
    val commentAddStatus:LiveData<Any> = _commentView

    private val _subscriptionRequestLiveView = MutableLiveData<Any>()
    val subscribeRequestStatus:LiveData<Any> = _subscriptionRequestLiveView

    private val _totalCountView = MutableLiveData<Int>()
    val totalCountView: LiveData<Int> = _totalCountView

    private val _itemCountView = MutableLiveData<Int>()
    val itemCountView: LiveData<Int> = _itemCountView

    private val _postLikeEvents = MutableLiveData<AppError>()
    val postLikeEvents: LiveData<AppError> = _postLikeEvents

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _scrollToTop = MutableLiveData<Boolean>()
    val scrollToTop: LiveData<Boolean> = _scrollToTop

    private val _endReached = MutableLiveData<Boolean>()
    val endReached: LiveData<Boolean> = _endReached

    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = _isEmpty

    // The names the feed screens use for the same query, loading and pages.
    val config: FeedConfig get() = dataSource
    val feeds: LiveData<List<FeedItem>> get() = feedItemsView
    val nextFeeds: LiveData<List<FeedItem>> get() = moreItemsView
    val isLoading: LiveData<Boolean> get() = loadingView
    fun buildConfig(builderScope: FeedConfig.FeedConfigBuilder.() -> Unit) = updateFeedBuilder(builderScope)
    fun loadFeeds(isNewFetch: Boolean) = fetchFeed(isNewFetch)

    fun updateFeedBuilder(builderScope: FeedConfig.FeedConfigBuilder.() -> Unit) {
        dataSource = feedBuilder.build(builderScope)
    }

    /**
     * A new fetch replaces items and the counts; otherwise the page is appended and the item count
     * grows by its size.
     */
    fun fetchFeed(isNewFetch: Boolean) {
        viewModelScope.launch {

            // The loading flag is only toggled for new fetches, so paging never shows the full
            // loading view.
            if(isNewFetch) _loadingView.value = true
            val (successPayload, error) = dataSource.fetch(isNewFetch)

            if (error == null) {

                // The end is reached when a page adds nothing or every counted post is loaded.
                _endReached.value = successPayload.isNullOrEmpty() || dataSource.offset >= dataSource.totalCount
                if (isNewFetch) {
                    _isEmpty.value = successPayload.isNullOrEmpty()
                    _scrollToTop.value = true
                    _totalCountView.value = dataSource.totalCount
                    // A null payload counts as zero items and an empty list, not an error.
                    _itemCountView.value = successPayload?.size ?: 0
                    _feedItemsView.value = successPayload ?: emptyList()
                    items.clear()
                    successPayload?.let { items.addAll(it) }

                } else {
                    // Stays null if no new fetch has set a count yet, since plus is only applied
                    // to an existing value.
                    _itemCountView.value = _itemCountView.value?.plus(successPayload?.size ?: 0)
                    _moreItemsView.value = successPayload ?: emptyList()
                    successPayload?.let { items.addAll(it) }
                }

            } else {
                // Fetch failures are reported through postLikeEvents; no list or count is changed.
                _postLikeEvents.value = error
                _errorMessage.value = error.message ?: ""
            }
            // Cleared on both success and error, so the loading view never stays on after a new
            // fetch.
            if (isNewFetch) _loadingView.value = false
        }
    }

    // The search results screen (SearchResultsActivity) and its callbacks name these.

    private val _tabs = MutableLiveData<List<Topic>>()
    /** The viewer's topics, shown as the feed's tabs. */
    val tabs: LiveData<List<Topic>> = _tabs

    private val _postLikeResult = MutableLiveData<PostLikingResult>()
    /** A post's like changed: its row, the new state and the item. */
    val postLikeResult: LiveData<PostLikingResult> = _postLikeResult

    /** All posts the query matches (the first page's count). */
    val totalResults: LiveData<Int> get() = totalCountView

    /** A post changed on another screen (edited, deleted): the list is loaded again from the first page. */
    fun markListRefreshNeeded() = fetchFeed(true)

    /** A topic subscription changed on another screen: the list is loaded again from the first page. */
    fun setSubscribedRefreshNeeded() = fetchFeed(true)

    /** Publishes the viewer's topics (the cached user's interests) as [tabs]. */
    fun getUserTopics() {
        _tabs.value = appCache.getUser(true)?.interests.orEmpty().map { Topic(id = it.id, defaultLanguage = it.name) }
    }

    /** Limits the feed to [topicIds] (none: every topic) and loads it again. */
    fun setTopicFilter(topicIds: List<Int>, topics: List<Topic>) {
        updateFeedBuilder { this.topicIds = topicIds.ifEmpty { topics.map { it.id } } }
        fetchFeed(true)
    }

    /** Applies the filter drawer's choice (topics, sort, whose posts) and loads the feed again. */
    fun getTopicsByName(filter: app.search.FeedConfig?, event: SingleUseValue<Unit>?) {
        if (filter == null) return
        updateFeedBuilder {
            topicIds = filter.topics.map { it.id }
            sortOrder = filter.sortBy
            analyticsEvent = filter.filter
        }
        fetchFeed(true)
    }

    fun setHomeScreenType(type: HomeScreenType) = updateFeedBuilder { homeScreenType = type }

    /** Applies [builder] (e.g. the keyword in the search bar) to the next queries. */
    fun setKeywordBuilder(builder: (FeedConfig.FeedConfigBuilder) -> Unit) = updateFeedBuilder(builder)

    /** A pull to refresh: with [refreshing] the feed is loaded again from the first page. */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) fetchFeed(true)
    }

    ///////////////////////////////////////////////////////////////////////////
    // CONTAINER
    ///////////////////////////////////////////////////////////////////////////

    val scope = viewModelScope

    /**
     * Always builds a NewsFeedViewModel whatever class is asked for, hence the unchecked cast.
     */
    class Factory(private val appCache: AppCache,
                  private val dataSource: NewsFeedRepository,
                  val feedBuilder: FeedConfig.FeedConfigBuilder) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NewsFeedViewModel(appCache, dataSource, feedBuilder) as T
        }
    }
}
