/*
 * Shows search results: onCreate reads the query, context, group ids and search type from intent
 * extras, builds a search view controller through the injected factory and primes
 * CpdSearchResultViewModel with the same type and extras. It wires two RecyclerViews, a paged
 * results list and a controller list fed by searchView.collectItems. Buttons, tabs, swipe-refresh
 * and back press go to small callback objects holding this activity. The view model's LiveData
 * streams drive the screen through EventObserver. runSearch is the shared entry point that sends
 * the current keyword plus controller-built arguments to the view model.
 */
package com.normezo.v5.screens.main.cpd

import app.education.EducationPresenter as ItemAdapter

import app.analytics.Analytics

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import callbacks.ContextListener
import app.search.ControllerItemForwarder

import common.PagingScrollListener
import common.SuggestionsViewModel

import contract.ResultContract

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

import databinding.ActivityCpdSearchResultBinding

import decoration.ListItemDecoration

import factory.SearchViewFactory

import filter.SearchFilterViewModel

import input.SearchInputListener

import javax.inject.Inject

import modules.ActivityModule
import com.normezo.NormeZo
import com.normezo.R
import di.DaggerActivityComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mapping.SearchTypes

import results.CpdSearchResultViewModel
import results.ResultAndRefreshCallback
import results.ResultClickListener
import results.ResultScreenCallbacks

import search.EventObserver
import search.SearchViewController
import search.buildArguments
import search.TabSelectionListener

/**
 * Activity to show search result
 */
class CpdSearchResultActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private lateinit var binding: ActivityCpdSearchResultBinding

    @Inject
    internal lateinit var analytic: Analytics

    private lateinit var searchView: SearchViewController

    init {
        // Context-available listeners run inside super.onCreate, which initComponent calls, so
        // what they set up is in place before the binding is inflated and searchFactory is used.
        addOnContextAvailableListener(ContextListener(this, 19))
    }

    /**
     * Each view model is created lazily on first access, through
     * getDefaultViewModelProviderFactory below.
     */
    private val searchViewModel: CpdSearchResultViewModel by viewModels()
    private val searchFilterViewModel: SearchFilterViewModel by viewModels()
    private val suggestionsViewModel: SuggestionsViewModel by viewModels()

    var pendingInitialLoad = true

    /**
     * Two separately injected ItemAdapter instances: this one backs the results list,
     * controllerAdapter backs the controller list.
     */
    @Inject
    internal lateinit var resultsAdapter: ItemAdapter

    @Inject
    internal lateinit var controllerAdapter: ItemAdapter

    @Inject
    internal lateinit var searchFactory: SearchViewFactory

    private val searchInputListener = SearchInputListener(this, 20)

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    val activityResultLauncher = registerForActivityResult(ResultContract(7), ResultAndRefreshCallback(this))

    /** ****** LIFE CYCLE METHODS ****** */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the saved state and prepares the Hilt saved-state holder.
        initComponent(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_cpd_search_result, null, false)
        setContentView(binding.root)

        // Assigned before searchFactory.create so the factory already carries both view models
        // when it builds the controller; this is also their first access.
        searchFactory.filterViewModel = searchFilterViewModel
        searchFactory.suggestionsViewModel = suggestionsViewModel

        // Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //////////////////////////////
        /////////// EXTRAS ///////////
        //////////////////////////////
        val searchQuery = intent.getStringExtra("ExtrasSearchQuery") ?: ""
        // Missing extras fall back to an empty string or empty list, so a bare intent still
        // reaches the search with an empty query and type name.
        val searchContextLabel = intent.getStringExtra("ExtrasSearchContextLabel") ?: ""
        val searchContext = intent.getStringExtra("ExtrasSearchContext") ?: ""
        val searchGroupId = intent.getIntegerArrayListExtra("ExtrasGroupId") ?: arrayListOf()
        val searchType = intent.getStringExtra("ExtrasSearchType") ?: ""

        // Must come before any use of searchView, including runSearch, which reads this lateinit
        // field.
        searchView = searchFactory.create(lifecycleScope, SearchTypes.fromName(searchType))

        // Set-up search context requests for all the necessary UI components.
        searchView.bind(lifecycleScope, resultsAdapter, intent.extras)

        // Set-up our view model with the initial state necessary to execute a search.
        searchViewModel.initializeSearchRequest(SearchTypes.fromName(searchType), intent.extras)

        binding.searchBar.listener = searchInputListener
        binding.searchBar.reactOnInputFinished = true
        binding.searchBar.setSearchInput(searchQuery)
        // disable keyboard focus when loading activity
        (binding.searchBar.searchBinding.searchInput as AppCompatEditText).setFocusable(false)

        //////////////////////////////
        ////////// CONTROLLER ////////
        //////////////////////////////
        binding.controllerLayout.setVisibility(View.VISIBLE)
        val resultsLayoutManager = LinearLayoutManager(this)
        binding.resultsList.apply {
            layoutManager = resultsLayoutManager
            // Item animation is off for the results list, and the paging listener reads positions
            // from this same layout manager.
            itemAnimator = null
            adapter = resultsAdapter
            addOnScrollListener(PagingScrollListener(resultsLayoutManager, this@CpdSearchResultActivity, 24))
            addItemDecoration(ListItemDecoration())
        }

        val controllerLayoutManager = LinearLayoutManager(this)
        binding.controllerList.apply {
            layoutManager = controllerLayoutManager
            adapter = controllerAdapter
        }
        // The controller's sort and filter sections fill the panel (as SearchResultsV2Activity's FeedInitCoroutine does).
        lifecycleScope.launch(Dispatchers.Main) { searchView.collectItems(ControllerItemForwarder(controllerAdapter)) }

        // Apply, search and map share ResultClickListener, told apart only by its second argument.
        binding.applyButton.setOnClickListener(ResultClickListener(this, 0))

        // The tab listener captures the context and group ids read from the extras at creation
        // time.
        binding.tabs.addOnTabSelectedListener(TabSelectionListener(this, searchContext, searchGroupId, 1))

        binding.searchButton.setOnClickListener(ResultClickListener(this, 1))

        binding.mapButton.setOnClickListener(ResultClickListener(this, 2))

        // Swipe-to-refresh uses the same callback class that receives results from
        // activityResultLauncher.
        binding.swipeRefresh.setOnRefreshListener(ResultAndRefreshCallback(this))

        //////////////////////////////
        ///////// VIEW MODELS ////////
        //////////////////////////////
        with(searchViewModel) {
            results.observe(this@CpdSearchResultActivity, EventObserver(10, ResultScreenCallbacks(this@CpdSearchResultActivity, 1)))
            scrollPosition.observe(this@CpdSearchResultActivity, EventObserver(10, ResultScreenCallbacks(this@CpdSearchResultActivity, 2)))
            toolbarTitle.observe(this@CpdSearchResultActivity, EventObserver(10, ResultScreenCallbacks(this@CpdSearchResultActivity, 3)))
            // Each stream gets its own ResultScreenCallbacks; the map visibility one receives the
            // context label instead of a number.
            mapVisibility.observe(this@CpdSearchResultActivity, EventObserver(10, ResultScreenCallbacks(this@CpdSearchResultActivity, searchContextLabel)))
            viewState.observe(this@CpdSearchResultActivity, EventObserver(10, ResultScreenCallbacks(this@CpdSearchResultActivity, 5)))
        }

        // Tied to this lifecycle, so the back callback is active only while the activity is at
        // least started.
        onBackPressedDispatcher.addCallback(this, onBackPressed = ResultScreenCallbacks(this, 0))

        resultsAdapter.setLifecycleOwner(this)
        controllerAdapter.setLifecycleOwner(this)

        lifecycleScope.launch(Dispatchers.Main) {
            // Dispatchers.Main posts this block rather than running it inline, so the shimmer and
            // the apply click happen after onCreate returns, after runSearch.
            binding.resultsList.showShimmerAdapter()
            binding.applyButton.performClick()
        }

        // The first search uses the keyword just placed in the search bar and the controller's
        // current arguments.
        runSearch()

        analytic.trackEvent(
            "screen_search_results",
            mapOf(
                "context" to searchContext.lowercase(),
                "group_ids" to searchGroupId
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        hiltComponent?.clear()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun runSearch() {
        // Rebuilds the arguments from searchView on every call, so callers get the latest bar text
        // and controller state.
        searchViewModel.search(binding.searchBar.searchKeyword, searchView.buildArguments())
    }

    /** ****** Hilt ****** */

    private var hiltComponent: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked null check in componentManager sees an instance published by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val lock = Any()

    var injected = false

    fun initComponent(savedInstanceState: Bundle?) {
        // Calls super.onCreate, so onCreate must call this first and only once.
        super.onCreate(savedInstanceState)
        // Hilt's holder needs Hilt's generated components, which this build does not make: it stays
        // unset (the fields come from ContextListener(this, 19), the view models from the factory below).
        val hiltHolder = hiltComponent ?: return
        hiltComponent = hiltHolder
        if (hiltHolder.isInvalid) {
            hiltHolder.clear()
        }
    }

    /** *** Hilt Support ********************************************** */

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Builds a new Dagger activity component on each call, from an ActivityModule around this
        // activity and the application's component.
        return DaggerActivityComponent.builder().activityModule(ActivityModule(this)).appComponent(NormeZo.get(this).appComponent).build().cpdSearchViewModelFactory()
    }

    companion object {

        const val FLAG_NONE = 0
    }
}
