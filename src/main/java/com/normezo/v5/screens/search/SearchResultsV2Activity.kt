/*
 * Shows one search's results, for a type parsed from the launch extras, and returns the filter
 * state and keyword to the caller when it closes. onCreate builds the dependencies from an app
 * component before super.onCreate, picks a results loader for the type, gives it to the view
 * model, wires the views and then runs the first search. Paging shares the canLoadMore flag: the
 * scroll listener clears it when it asks for the next page, and the result observers set it again
 * from whether the page was empty. SearchResultsContract launches this screen (or the CPD screen)
 * and reads back the returned extras.
 */
package com.normezo.v5.screens.search

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.appui.custom.SearchBar
import com.normezo.view.activity.BaseActivity
import connection.search.ConnectionsSearchResultsProvider
import app.cpd.search.CpdResultsLoader
import app.databinding.MainDrawerBinding as ActivitySearchResultsBinding
import app.di.DispatcherProvider
import app.di2.AppComponent as DaggerAppComponent
import app.feed.FeedConfig
import app.feed.postmenu.FeedSearchResultsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di3.ActivityHolder
import app.education.EducationPresenter
import app.search.FeedInitCoroutine
import app.search.SearchRepository
import app.search.SearchResultsProviders
import app.search.SearchResultsView
import app.search.SearchResultsViewModel
import app.search.SearchTask
import searchresults.SearchTaskImpl
import app.callbacks.EventLoader

class SearchResultsV2Activity : BaseActivity() {
    /**
     * Obtained through ViewModelProvider with this activity as owner, so one instance is kept
     * across configuration changes; its searchRepository must be set before the first search call.
     */
    lateinit var searchResultsViewModel: SearchResultsViewModel
    lateinit var controllerAdapter: EducationPresenter
    lateinit var resultsAdapter: EducationPresenter
    lateinit var searchFactory: SearchTask
    lateinit var searchView: SearchResultsView
    lateinit var binding: ActivitySearchResultsBinding
    /**
     * False while a next page is in flight or after an empty page; set back to true by a
     * pull-to-refresh or by a non-empty page.
     */
    var canLoadMore: Boolean = true

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun searchWithCurrentKeyword() {
        val keyword = binding.searchBar.searchKeyword
        // newLoad = true asks for the first page, with the filter state taken from searchView at
        // call time.
        searchResultsViewModel.search(searchView.saveState(), keyword, newLoad = true)
    }

    /**
     * Submitting or triggering a search from the bar leaves the screen and returns the keyword to
     * the caller, instead of searching here; text changes are ignored.
     */
    val searchListener = object : SearchBar.SearchListener {
        override fun onSearchTriggered() { onBackPressed() }
        override fun onSearchSubmitted(keyword: String) = onBackPressed()
        override fun onSearchTextChanged(keyword: String) {}
    }

    override fun onBackPressed() {
        // onSupportNavigateUp also ends here, so the toolbar's up arrow returns the same result as
        // back.
        val state = searchView.getState()
        // The keyword goes back too, so the calling screen keeps it.
        state.putString("ExtrasSearchQuery", binding.searchBar.searchKeyword)
        val intent = Intent()
        intent.putExtras(state)
        // SearchResultsContract.parseResult reads only the extras, not this code.
        setResult(2, intent)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        // Built before super.onCreate, so the view model factory and the search task exist before
        // any base-class setup runs.
        val component = DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.from(this).appComponent())
            .build()

        val appCache = component.appModule.getLogger()
        val newsFeedRepository = component.provideConfigStore()
        // Holds the sources that the loader choice below reads: feedSource, userRepository and
        // feedRepository.
        val providers = SearchResultsProviders(
            component.provideCoreService(),
            component.provideCartStore(),
            component.createNotifyViewModel(),
            FeedConfig.Factory(appCache, newsFeedRepository)
        )
        searchResultsViewModel = ViewModelProvider(
            this, SearchResultsViewModel.SearchResultsViewModelFactory(DispatcherProvider(), providers)
        ).get(SearchResultsViewModel::class.java)
        controllerAdapter = EducationPresenter()
        resultsAdapter = EducationPresenter()

        searchFactory = SearchTaskImpl(
            this,
            appCache,
            component.cpdViewModelProvider.get(),
            component.createNotifyViewModel(),
            component.createNavigatorViewModel(),
            newsFeedRepository,
            component.provideCartStore(),
            component.createProfileViewModel()
        )

        // The content view is set only after super.onCreate; binding is not usable before this
        // point.
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_results)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Missing extras become empty strings or an empty list, so no later step sees null;
        // SearchResultsIntents can pass a null keyword, which arrives here as "".
        val searchQueryTerm = intent.getStringExtra("ExtrasSearchQuery") ?: ""
        val searchContextLabel = intent.getStringExtra("ExtrasSearchContextLabel") ?: ""
        val searchContext = intent.getStringExtra("ExtrasSearchContext") ?: ""
        val groupIds = intent.getIntegerArrayListExtra("ExtrasGroupId") ?: arrayListOf()
        val searchEmptyResultsLabel = intent.getStringExtra("ExtrasSearchEmptyResultsLabel") ?: ""
        val searchTypeTerm = intent.getStringExtra("ExtrasSearchType") ?: ""

        val searchType = SearchTask.SearchType.SearchTypeParser.parse(searchTypeTerm)
        // searchView must exist before bind, before the listeners that call saveState, and before
        // the first search.
        searchView = searchFactory.startTask(lifecycleScope, searchType)

        // Gets the launch extras so the view can take its initial filter state from them.
        searchView.bind(lifecycleScope, resultsAdapter, intent.extras)

        // Pick the results loader matching the search type and hand it to the view model
        val searchResultsProviders = providers
        // The when has no else branch, so adding a SearchType value fails to compile until it gets
        // a loader here.
        val resultsLoader: SearchRepository = when (searchType) {
            SearchTask.SearchType.FEED -> FeedSearchResultsProvider(searchResultsProviders.feedSource)
            SearchTask.SearchType.CONNECTION -> ConnectionsSearchResultsProvider(searchResultsProviders.userRepository)
            SearchTask.SearchType.CPD -> CpdResultsLoader(searchResultsProviders.feedRepository)
        }
        // The loader keeps the launch extras (group, context) for its requests before the first
        // search below.
        resultsLoader.saveState(intent.extras)
        searchResultsViewModel.searchRepository = resultsLoader

        binding.searchBar.listener = searchListener
        binding.searchBar.reactOnInputFinished = true
        binding.searchBar.setSearchInput(searchQueryTerm)
        // FOCUS_BLOCK_DESCENDANTS stops the bar's child views from taking focus, so tapping it
        // does not start editing in place.
        binding.searchBar.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.rightPanel.visibility = View.VISIBLE
        // Applies the pending binding changes now, not on the next frame.
        binding.executePendingBindings()

        val layoutManager = LinearLayoutManager(this)
        val listView = binding.shimmerList
        listView.layoutManager = layoutManager
        listView.itemAnimator = null
        listView.adapter = resultsAdapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can request a page. Example: 10 visible rows, first
                // visible position 40 and 50 items give 10 + 40 >= 50, so the next page is
                // requested.
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastItemCount = layoutManager.findFirstVisibleItemPosition()
                    if (canLoadMore && visibleItemCount + pastItemCount >= totalItemCount) {
                        // Cleared before the request so that further scroll events while the page
                        // loads do not send it again.
                        canLoadMore = false
                        searchResultsViewModel.search(
                            searchView.saveState(),
                            binding.searchBar.searchKeyword,
                            newLoad = false
                        )
                    }
                }
            }
        })

        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = controllerAdapter

        // Only closes the drawer; onDrawerClosed then turns the loading state off, and no search
        // runs.
        binding.searchButton.setOnClickListener { binding.drawerLayout.closeDrawers() }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // The results view stays in its loading state while the filter drawer is open.
                searchView.setLoading(true)
                Analytics.Events.trackScreenWithProperties("screen_navigation_drawer_filter", hashMapOf(
                    Pair("context", searchContext.lowercase()),
                    Pair("group_ids", groupIds)
                ))
            }
            override fun onDrawerClosed(drawerView: View) {
                searchView.setLoading(false)
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })

        binding.actionButton.setOnClickListener {
            // Unlike the search button, this closes the drawer and reruns the search from page
            // one, with the filters read back from searchView.
            binding.drawerLayout.closeDrawers()
            searchWithCurrentKeyword()
        }

        binding.filterButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }

        binding.refreshLayout.setOnRefreshListener {
            // Reset first, because an earlier empty page leaves it false and would block paging
            // after the refresh.
            canLoadMore = true
            searchResultsViewModel.search(
                searchView.saveState(),
                binding.searchBar.searchKeyword,
                newLoad = true
            )
        }

        binding.titleText.text = searchEmptyResultsLabel
        // A null or false value hides the shimmer; only true shows it.
        searchResultsViewModel.loading.observe(this) { loading ->
            if (loading == true) binding.shimmerList.showShimmerAdapter() else binding.shimmerList.hideShimmerAdapter()
        }
        // A first page replaces the rows, a later page is added after them; an empty page ends
        // paging.
        searchResultsViewModel.results.observe(this) { items ->
            binding.refreshLayout.isRefreshing = false
            // The true flag marks a first page, whose rows replace the shown ones.
            searchView.showItems(items.orEmpty(), true)
            canLoadMore = !items.isNullOrEmpty()
        }
        searchResultsViewModel.moreResults.observe(this) { items ->
            searchView.showItems(items.orEmpty(), false)
            canLoadMore = !items.isNullOrEmpty()
        }
        searchResultsViewModel.resultCount.observe(this) { count ->
            binding.leftPanel.visibility = if (count == 0) View.VISIBLE else View.GONE
            binding.toolbar.subtitle = searchContextLabel
        }
        // The banner's count, its "result(s) in" and the searched context.
        searchResultsViewModel.resultCount.observe(this, EventLoader(this, searchContextLabel))

        // Both adapters are attached to this activity only after every observer is registered.
        resultsAdapter.attach(this)
        controllerAdapter.attach(this)

        // The filter sections of the search type fill the drawer's list.
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs on the main thread in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            FeedInitCoroutine(this@SearchResultsV2Activity).run()
        }

        // Runs last, after the repository is set and all observers are registered, so the first
        // results reach the views.
        searchWithCurrentKeyword()
        Analytics.Events.trackScreenWithProperties("screen_search_results", hashMapOf(
            Pair("context", searchContext.lowercase()),
            Pair("group_ids", groupIds)
        ))
    }

    /**
     * Takes the launch extras as input and gives back the extras that the launched screen returns.
     */
    class SearchResultsContract : ActivityResultContract<Bundle, Bundle>() {
        // A CPD search's results open in the CPD search screen.
        override fun createIntent(context: Context, input: Bundle): Intent = Intent(context, if (input.getString("ExtrasSearchType") == "CPD") com.normezo.v5.screens.main.cpd.CpdSearchResultActivity::class.java else SearchResultsV2Activity::class.java).putExtras(input)
        /**
         * Returns an empty Bundle when no data comes back, for example when the screen is closed
         * without setting a result, and it ignores the result code.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Bundle = intent?.extras ?: Bundle()
    }

    /**
     * Builds a FEED search intent without going through the contract.
     */
    class SearchResultsIntents {
        companion object {
            /**
             * The caller's bundle is added last, so its ExtrasSearchType or ExtrasSearchQuery, if
             * present, replace the FEED type and the keyword set just before.
             */
            fun createIntent(context: Context, searchKeywordTerm: String?, bundle: Bundle?) =
                Intent(context, SearchResultsV2Activity::class.java)
                    .putExtra("ExtrasSearchType", "FEED")
                    .putExtra("ExtrasSearchQuery", searchKeywordTerm)
                    .putExtras(bundle ?: Bundle())
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INT = 0
    }
}
