/*
 * Builds the results view for a search type from the dependencies given at construction: the post
 * presenter, the people search view or a CPD filter state. Every call builds a new view, so the
 * caller keeps the one it gets.
 */
package searchresults

import androidx.lifecycle.LifecycleCoroutineScope
import app.feed.listeners.FeedItemFactory
import app.feed.postmenu.NewsFeedPresenter
import app.cpd.search.CpdFilterState
import app.main.CountryConfigViewModel
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.repository.SocialNetworkRepository
import app.repository.TopicRepository
import app.search.SearchResultsView
import app.search.SearchTask
import app.usecase.UserUseCase
import com.normezo.view.activity.BaseActivity
import connection.search.ConnectionSearchView

/**
 * Makes the results view of a search type for the results screen: posts (with their sort, filter
 * and topic sections), people (with the topic section) or CPD modules.
 */
class SearchTaskImpl(
    private val activity: BaseActivity,
    private val appCache: AppCache,
    private val newsfeedViewItemMapper: FeedItemFactory,
    private val topicRepository: TopicRepository,
    private val userUseCase: UserUseCase,
    private val newsFeedRepository: NewsFeedRepository,
    private val socialNetworkRepository: SocialNetworkRepository,
    private val remoteConfigViewModel: CountryConfigViewModel,
) : SearchTask {

    /**
     * The when covers every SearchType, so adding a type will not compile until it has a branch
     * here.
     */
    override fun startTask(scope: LifecycleCoroutineScope, search: SearchTask.SearchType): SearchResultsView =
        when (search) {
            SearchTask.SearchType.FEED -> NewsFeedPresenter(
                activity, newsfeedViewItemMapper, topicRepository, appCache, userUseCase, newsFeedRepository, remoteConfigViewModel
            )
            // Only the people search view is given the coroutine scope.
            SearchTask.SearchType.CONNECTION -> ConnectionSearchView(
                activity, scope, topicRepository, socialNetworkRepository, appCache, remoteConfigViewModel
            )
            // The CPD state needs none of the injected dependencies.
            SearchTask.SearchType.CPD -> CpdFilterState()
        }
}
