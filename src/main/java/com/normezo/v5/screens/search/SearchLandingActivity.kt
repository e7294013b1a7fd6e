/*
 * Runs the search landing screen: a search bar, a list of past keywords and a row of topic chips
 * whose selected flags live in topicsViewModel's list. Submitting a keyword, or picking one from
 * the list, hands the keyword and topic ids to searchLandingViewModel.search. When navArgsLiveData
 * emits, the results screen opens with this screen's extras plus those values, and any keyword it
 * returns is written back to queryLiveData, which refills the search bar. Dagger injection must
 * finish before onCreate reads the injected fields.
 */
package com.normezo.v5.screens.search

import app.education.EducationPresenter as SearchQueriesAdapter
import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChipListBinding as ActivitySearchLandingBinding
import com.google.android.material.chip.Chip
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.appui.custom.SearchBar
import com.normezo.view.activity.BaseActivity
import app.model.enums.EntityType
import di.DaggerSearchLandingComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import modules.ActivityModule
import app.repository.AppCache
import app.search.SearchTask
import app.search.SearchViewModel
import search.ui.SearchCheckListener
import app.newsfeed.topics.TopicsViewModel
import app.newsfeed.topics.loadTopics

class SearchLandingActivity : BaseActivity() {

    lateinit var binding: ActivitySearchLandingBinding

    @Inject
    lateinit var searchQueriesAdapter: SearchQueriesAdapter

    @Inject
    lateinit var searchLandingViewModel: SearchViewModel

    @Inject
    lateinit var topicsViewModel: TopicsViewModel

    @Inject
    lateinit var repository: AppCache

    /**
     * A null result means no keyword came back, so the search bar keeps its current text.
     */
    private val searchResultLauncher = registerForActivityResult(SearchResultsV2Activity.SearchResultsContract()) { data ->
        if (data != null) {
            // The results screen hands back its keyword: it stays in the search bar.
            data.getString("ExtrasSearchQuery")?.let { searchLandingViewModel.queryLiveData.value = it }
            return@registerForActivityResult
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like back, and returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This fills every @Inject field, so it has to run before any line below reads the adapter
        // or the view models.
        DaggerSearchLandingComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_landing)

        // This stays nullable on purpose: null skips setType below and still loads topics, because
        // null is not equal to "CPD".
        val typeString = intent.getStringExtra("ExtrasSearchType")
        val resultsHint = intent.getStringExtra("ExtrasSearchHint") ?: ""
        val searchContext = intent.getStringExtra("ExtrasSearchContext") ?: ""
        val searchContextLabel = intent.getStringExtra("ExtrasSearchContextLabel") ?: ""
        val topicsLabel = intent.getStringExtra("ExtrasSearchLandingTopicsLabel") ?: ""
        val groupIds: ArrayList<Int> = intent.getIntegerArrayListExtra("ExtrasGroupId") ?: arrayListOf()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = searchQueriesAdapter
        binding.searchBar.listener = searchBarListener
        binding.searchBar.reactOnInputFinished = false
        binding.searchBar.searchHint = resultsHint
        binding.searchBar.contextLabel = getString(R.string.search_context, searchContextLabel)
        binding.emptyText.text = topicsLabel

        // The clear button drops every topic choice.
        binding.button.setOnClickListener {
            // Turning off the flags alone would not notify observers, so the same list is set
            // again. The chip observer then rebuilds every chip unchecked.
            val topics = topicsViewModel.topicsLiveData.value ?: emptyList()
            topics.forEach { it.isSelected = false }
            topicsViewModel.topicsLiveData.value = topics
        }

        // Topics are loaded only when the type is something other than "CPD" or no type is given;
        // for "CPD" the chip row is hidden.
        if(typeString != "CPD") {
            lifecycleScope.launch { loadTopics(topicsViewModel, true, true) }
            binding.bottomRow.visibility = View.VISIBLE
        }
        else binding.bottomRow.visibility = View.GONE

        searchLandingViewModel.queryLiveData.observe(this){ query ->
            binding.searchBar.setSearchInput(query)
        }
        topicsViewModel.topicsLiveData.observe(this) { topics ->
            binding.bottomRow.visibility = if(topics == null || topics.isEmpty()) View.INVISIBLE else View.VISIBLE
            // One chip per topic (its id is the topic's), checked while the topic is selected.
            binding.chips.removeAllViews()
            topics?.forEach { selectable ->
                val chip = Chip(this)
                chip.id = selectable.topic.id
                // The topic's name in the device language, else its own name (Topic.defaultLanguage).
                chip.text = selectable.topic.localize(java.util.Locale.getDefault().language)
                chip.isCheckable = true
                // The checked state is set before the listener is attached, so building the chips
                // does not fire the listener.
                chip.isChecked = selectable.isSelected
                chip.setOnCheckedChangeListener(searchCheckListener)
                binding.chips.addView(chip)
            }
        }
        searchLandingViewModel.navArgsLiveData.observe(this){ navArgs ->
            // The results screen gets this screen's extras with the keyword and the topics chosen.
            val args = Bundle(intent.extras ?: Bundle())
            args.putString("ExtrasSearchQuery", navArgs.query)
            // putIntegerArrayList requires an ArrayList, so the topic ids are copied into one.
            args.putIntegerArrayList("ExtrasSelectedTopic", ArrayList(navArgs.topicIds))
            searchResultLauncher.launch(args)
        }
        searchLandingViewModel.keywordsLiveData.observe(this) { queries ->
            searchQueriesAdapter.setItems(queries.map { SearchQueryItem(it, searchQueryListener) })
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            // The title is left empty so the toolbar shows only the up arrow, whose tap goes to
            // onSupportNavigateUp.
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // apply the requested search type to the view model
        if (typeString != null) {
            // valueOf throws IllegalArgumentException for a string that is not a SearchType name;
            // createIntent stores type.name, so intents built there always match.
            searchLandingViewModel.setType(SearchTask.SearchType.valueOf(typeString))
        }

        val contextLabel = searchContext.lowercase()
        // For example, a context of "Feed" is tracked as "feed", together with the raw group id
        // list, which is empty if none was passed.
        Analytics.Events.trackScreenWithProperties("screen_search_landing", hashMapOf("context" to contextLabel, "group_id" to groupIds))
    }

    private val searchBarListener = object: SearchBar.SearchListener{
        // This method and onSearchTextChanged do nothing; only onSearchSubmitted reacts to the
        // search bar.
        override fun onSearchTriggered() {
        }

        override fun onSearchTextChanged(keyword: String) {
        }

        override fun onSearchSubmitted(keyword: String) {

            //perform search
            val selectedTopics = topicsViewModel.topicsLiveData.value?.filter { it.isSelected }?.map { it.topic.id } ?: listOf()
            searchLandingViewModel.search(keyword, selectedTopics)

            val params = mapOf("query" to keyword, "search_topics_id" to selectedTopics)

            // Every submit fires both analytics events with the same keyword and topic ids.
            Analytics.Events.trackEventWithParams("search_landing_go", params)
            Analytics.Events.trackSearchExecute(EntityType.CPD.description, keyword, null, null, selectedTopics)
        }
    }

    // A pressed chip flips its topic's selection.
    private val searchCheckListener = SearchCheckListener(1, this)

    val searchQueryListener = object: SearchQueryItem.QueryListener{
        override fun onQuerySelected(query: String) {
            // Setting queryLiveData puts the keyword into the search bar through the observer in
            // onCreate. The search then runs with no topics, whatever chips are checked.
            searchLandingViewModel.queryLiveData.value = query
            searchLandingViewModel.search(query, emptyList())
        }

        override fun onQueryRemoved(query: String) {
            // This filters out every entry equal to query, so duplicate keywords all go at once.
            // If there are no keywords yet, an empty list is written.
            val keywords = searchLandingViewModel.keywordsLiveData.value?.filter { it != query } ?: listOf()
            searchLandingViewModel.keywords.value = keywords
        }
    }
    companion object SearchIntentBuilder {
        const val defaultValue = 0

        /**
         * These keys are the ones onCreate reads. The empty-results label is not read here; it
         * reaches the results screen because the whole set of extras is copied there.
         */
        fun createIntent(context: Context, type: SearchTask.SearchType, searchContextLabel: String, searchContext: String, searchHint: String?, landingTopicsLabel: String?, groupIds: List<Int>, bundle: Bundle?): Intent{
            val emptyResultsLabel = context.getString(R.string.text_search_results_empty)
            val intent = Intent (context, SearchLandingActivity::class.java)
            intent.putExtra("ExtrasSearchContextLabel", searchContextLabel)
            intent.putExtra("ExtrasSearchContext", searchContext)
            intent.putExtra("ExtrasSearchHint", searchHint)
            intent.putExtra("ExtrasSearchType", type.name)
            intent.putExtra("ExtrasSearchEmptyResultsLabel", emptyResultsLabel)
            intent.putExtra("ExtrasSearchLandingTopicsLabel", landingTopicsLabel)
            intent.putIntegerArrayListExtra("ExtrasGroupId", ArrayList(groupIds))

            // putExtras overwrites keys that are already set, so a bundle entry such as
            // "ExtrasSearchType" replaces the value written above.
            bundle?.let { intent.putExtras(it) }

            return intent
        }
    }


    /** What opens the results for a search request's extras (the request observer, DispatchingCallback's default kind). */
    fun interface SearchListener {
        fun onSearch(extras: Bundle?)
    }

    @JvmField
    val searchListener = SearchListener { extras -> searchResultLauncher.launch(extras ?: Bundle()) }
}
