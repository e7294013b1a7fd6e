package com.normezo.v5.screens.search

import adapters.AdapterProvider
import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.NormeZo
import com.normezo.appui.custom.SearchBar
import config.SearchResultsConfig
import connectionsearch.ConnectionResultsLoader
import app.cpd.search.CpdResultsLoader
import dagger.internal.Preconditions
import databinding.ActivitySearchResultsBinding
import feedsearch.FeedResultsLoader
import injection.DaggerActivity2Component
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di3.ActivityHolder
import app.education.EducationPresenter
import searchresults.ResultsLoader
import app.search.SearchResultsProviders
import app.search.SearchResultsView
import app.search.SearchResultsViewModel
import app.search.SearchTask
import searchresults.SearchTaskImpl
import usersearch.UserSearch

class SearchResultsV2Activity : AppCompatActivity() {
    lateinit var searchResultsViewModel: SearchResultsViewModel
    lateinit var controllerAdapter: EducationPresenter
    lateinit var resultsAdapter: EducationPresenter
    lateinit var searchFactory: SearchTask
    lateinit var searchView: SearchResultsView
    lateinit var binding: ActivitySearchResultsBinding
    var canLoadMore: Boolean = true

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun searchWithCurrentKeyword() {
        val keyword = binding.searchBar.getSearchKeyword()
        searchResultsViewModel.search(searchView.saveState(), keyword, initial = true)
    }

    /**
     * Triggering or submitting a search here closes the screen and hands the state back, the same
     * as going back; typing alone does nothing.
     */
    val searchListener = object : SearchBar.SearchListener {
        override fun onSearchTriggered() { onBackPressed() }
        override fun onSearchSubmitted(keyword: String) = onBackPressed()
        override fun onSearchTextChanged(keyword: String) {}
    }

    override fun onBackPressed() {
        val state = searchView.getState()
        val intent = Intent()
        intent.putExtras(state)
        // The caller gets the view's current state in the extras; the contract below ignores the
        // result code and reads only the extras.
        setResult(2, intent)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        val component = DaggerActivity2Component.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.from(this).appComponent())
            .build()

        val activity = component.activityProvider.get()
        val config = SearchResultsConfig()
        val connectionRepository = component.connectionRepository()
        val feedRepository = component.feedRepository()
        val groupRepository = component.groupRepository()
        val userRepository = Preconditions.checkNotNullFromComponent(component.appComponent.userRepository())
        val profileRepository = component.profileRepository()
        val providers = SearchResultsProviders(
            connectionRepository,
            groupRepository,
            feedRepository,
            UserSearch.Loader(userRepository, profileRepository)
        )
        searchResultsViewModel = Preconditions.checkNotNullFromProvides(
            ViewModelProvider(activity, SearchResultsViewModel.Factory(config, providers))
                .get(SearchResultsViewModel::class.java)
        )
        controllerAdapter = AdapterProvider.provide(component.searchModule)
        resultsAdapter = AdapterProvider.provide(component.searchModule)

        searchFactory = SearchTaskImpl(
            component.activityProvider.get(),
            component.newsfeedViewItemMapperProvider.get(),
            Preconditions.checkNotNullFromComponent(component.appComponent.userRepository()),
            component.contentRepository(),
            component.connectionRepository(),
            component.feedRepository(),
            component.profileRepository(),
            component.groupRepository(),
            component.postInteractor()
        )

        // Everything above only builds objects, and it all runs before super.onCreate and before
        // the layout is inflated, so every lateinit field is set before any view or listener can
        // use it.
        super.onCreate(bundle)
        binding = ActivitySearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Missing extras fall back to an empty string or an empty id list, so nothing below has to
        // handle null.
        val searchQueryTerm = intent.getStringExtra("ExtrasSearchQuery") ?: ""
        val searchContextLabel = intent.getStringExtra("ExtrasSearchContextLabel") ?: ""
        val searchContext = intent.getStringExtra("ExtrasSearchContext") ?: ""
        val groupIds = intent.getIntegerArrayListExtra("ExtrasGroupId") ?: arrayListOf()
        val searchEmptyResultsLabel = intent.getStringExtra("ExtrasSearchEmptyResultsLabel") ?: ""
        val searchTypeTerm = intent.getStringExtra("ExtrasSearchType") ?: ""

        val searchType = SearchTask.SearchType.SearchTypeParser.parse(searchTypeTerm)
        searchView = searchFactory.startTask(
            coroutineScope = lifecycleScope,
            searchType = SearchTask.SearchType.SearchTypeParser.parse(searchTypeTerm)
        )

        // The view is bound with the launch extras so its initial state matches what the caller
        // passed.
        searchView.bind(lifecycleScope, resultsAdapter, intent.extras)

        // Pick the results loader matching the search type and hand it to the view model
        val extras = intent.extras
        val searchResultsProviders = searchResultsViewModel.searchResultsProviders
        // The branch is picked by the enum's ordinal, so the declaration order of
        // SearchTask.SearchType must stay feed, connection, CPD; reordering the enum silently
        // swaps loaders, and any ordinal above 2 throws here.
        val resultsLoader: ResultsLoader = when (searchType.ordinal) {
            0 -> FeedResultsLoader(searchResultsProviders.feedSource)
            1 -> ConnectionResultsLoader(searchResultsProviders.connectionSource)
            2 -> CpdResultsLoader(searchResultsProviders.cpdSource)
            else -> throw NoWhenBranchMatchedException()
        }
        // The loader reads its own filters from the launch extras before the view model gets it,
        // so it is configured before the first search below.
        resultsLoader.applyExtras(extras)
        searchResultsViewModel.resultsLoader = resultsLoader

        binding.searchBar.setListener(searchListener)
        binding.searchBar.setReactOnInputFinished(true)
        binding.searchBar.setSearchInput(searchQueryTerm)
        // The input only shows the keyword; it cannot take focus, so it cannot be edited on this
        // screen.
        binding.searchBar.binding.searchInput.isFocusable = false
        binding.rightPanel.visibility = View.VISIBLE
        binding.executePendingBindings()

        val layoutManager = LinearLayoutManager(this)
        val listView = binding.shimmerList
        listView.layoutManager = layoutManager
        listView.itemAnimator = null
        listView.adapter = resultsAdapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can ask for the next page; upward scrolls and layout
                // passes with dy of 0 are ignored.
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastItemCount = layoutManager.findFirstVisibleItemPosition()
                    // Paging fires once the last child reaches the end of the list, e.g. 10
                    // visible children, first visible at 30, 40 items in total gives 40 >= 40. The
                    // flag is cleared before the request so further scroll events don't send
                    // duplicate page requests; it is set again by the moreResults observer or by a
                    // pull to refresh.
                    if (canLoadMore && visibleItemCount + pastItemCount >= totalItemCount) {
                        canLoadMore = false
                        searchResultsViewModel.search(
                            searchView.saveState(),
                            binding.searchBar.getSearchKeyword(),
                            initial = false
                        )
                    }
                }
            }
        })

        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = controllerAdapter

        binding.backButton.setOnClickListener { onBackPressed() }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // The loading state follows the filter drawer: on while it is open and off once it
                // closes.
                searchView.setLoading(cycle = true)
                Analytics.Events.trackScreenWithProperties("screen_navigation_drawer_filter", mapOf(
                    Pair("context", searchContext.lowercase()),
                    Pair("group_ids", groupIds)
                ))
            }
            override fun onDrawerClosed(drawerView: View) {
                searchView.setLoading(cycle = false)
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })

        binding.searchButton.setOnClickListener {
            // The drawer is closed before searching, so the filters chosen in it apply to a fresh
            // first page.
            binding.drawerLayout.closeDrawers()
            searchWithCurrentKeyword()
        }

        binding.filterButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }

        binding.refreshLayout.setOnRefreshListener {
            // Pull to refresh starts again from the first page, so paging is allowed again even if
            // the last page had been reached.
            canLoadMore = true
            searchResultsViewModel.search(
                searchView.saveState(),
                binding.searchBar.getSearchKeyword(),
                initial = true
            )
        }

        binding.titleText.text = searchEmptyResultsLabel
        // A null value is treated like false and hides the shimmer.
        searchResultsViewModel.loading.observe(this) { loading ->
            if (loading == true) binding.shimmerList.showShimmerAdapter() else binding.shimmerList.hideShimmerAdapter()
        }
        searchResultsViewModel.results.observe(this) { binding.refreshLayout.isRefreshing = false }
        // A null value counts as no more results, which keeps paging off.
        searchResultsViewModel.moreResults.observe(this) { canLoadMore = it == true }
        searchResultsViewModel.resultCount.observe(this) { count ->
            binding.titleText.visibility = if (count == 0) View.VISIBLE else View.GONE
            binding.toolbar.subtitle = searchContextLabel
        }

        resultsAdapter.attach(this)
        controllerAdapter.attach(this)

        // Both initializers run one after another on the main thread, so the facet info starts
        // only after the list provider is ready.
        lifecycleScope.launch(Dispatchers.Main) {
            searchView.searchListProvider.initialize()
            searchView.searchFacetInfo.initialize()
        }

        // This first search uses the keyword placed in the search bar above, and it starts from
        // the first page.
        searchWithCurrentKeyword()
        Analytics.Events.trackScreenWithProperties("screen_search_results", mapOf(
            Pair("context", searchContext.lowercase()),
            Pair("group_ids", groupIds)
        ))
    }

    class SearchResultsContract : ActivityResultContract<Bundle, Bundle>() {
        override fun createIntent(context: Context, input: Bundle): Intent = Intent(context, SearchResultsV2Activity::class.java).putExtras(input)
        /**
         * With no result intent, the caller gets an empty bundle rather than null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Bundle = intent?.extras ?: Bundle()
    }

    class SearchResultsIntents {
        companion object {
            /**
             * The bundle is added after the type and query, so any of the same keys in it replace
             * "FEED" and the given keyword.
             */
            fun createIntent(context: Context, searchKeywordTerm: String?, bundle: Bundle?) =
                Intent(context, SearchResultsV2Activity::class.java)
                    .putExtra("ExtrasSearchType", "FEED")
                    .putExtra("ExtrasSearchQuery", searchKeywordTerm)
                    .putExtras(bundle)
        }
    }
}
