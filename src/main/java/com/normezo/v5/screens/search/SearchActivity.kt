/*
 * Runs the search screen: typing or picking a recent query sets the view model's keyword and
 * starts a search. The activity watches the view model's LiveData to launch result screens, show
 * errors, fill the query list, hide it when empty and finish. Recent queries are read and saved
 * under the key "FEED" and reloaded whenever a launched result screen returns. Injection in
 * onCreate must happen before anything touches the lateinit fields, including the launcher
 * callback and the listeners.
 */
package com.normezo.v5.screens.search

import app.education.EducationPresenter
import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.appui.custom.SearchBar
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.databinding.ChipsSearchBinding
import androidx.appcompat.app.AppCompatActivity
import app.di2.AppComponent as DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.utils.LocaleUtils as LanguageHelper
import app.utils.LocaleUtils
import app.logging.AppUtils
import app.model.enums.HomeScreenType
import app.di3.ActivityHolder
import app.search.ChipFilterListener
import app.search.SearchViewModel
import com.normezo.view.activity.BaseActivity

class SearchActivity : BaseActivity() {

    companion object {
        @JvmField val DEFAULT_TYPE = 0
    }

    @Inject
    lateinit var viewModel: SearchViewModel
    @Inject
    lateinit var searchQueriesAdapter: EducationPresenter
    @Inject
    lateinit var analytics: AppCache
    /** analytics (the AppCache) as app.screens.callbacks2.ScreenCallbackDispatcher names it. */
    val appCacheRepository: AppCache get() = analytics
    lateinit var binding: ChipsSearchBinding
    @JvmField
    val launcher = registerForActivityResult(StartActivityForResult()) { _ ->
        viewModel.recentQueries.setValue(viewModel.storage.getRecentQueries("FEED"))
    }
    val searchNavigator = ChipFilterListener(this)
    val searchBarListener = object : SearchBar.SearchListener {

        override fun onSearchTriggered() {
        }

        // Searches on every text change rather than waiting for submit.
        override fun onSearchTextChanged(keyword: String) {
            viewModel.keyword.setValue(keyword)
            viewModel.search(keyword)
        }

        override fun onSearchSubmitted(keyword: String) {
        }
    }

    val queryListener = object : SearchQueryItem.QueryListener {

        override fun onQueryRemoved(query: String) {
            // Removes every entry equal to the query: ["a", "b", "a"] minus "a" leaves ["b"],
            // which is then saved; a null list becomes empty.
            viewModel.recentQueries.setValue(viewModel.recentQueries.value?.filter { item -> item != query } ?: emptyList())
            viewModel.recentQueries.value?.let { queries -> viewModel.storage.saveRecentQueries("FEED", queries) }
        }

        override fun onQuerySelected(query: String) {
            viewModel.keyword.setValue(query)
            viewModel.search(query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that resources are resolved in the chosen language.
        LocaleUtils.setLocale(this, LanguageHelper.getLanguage(), false)
        super.onCreate(savedInstanceState)

        // inject
        DaggerAppComponent.builder()
                .appModule(ActivityHolder(this))
                .componentModule(NormeZo.fromActivity(this).component)
                .build()
                .inject(this)

        // Runs after injection, so viewModel, the adapter and the cache are ready for the code
        // below.
        com.segment.analytics.Analytics.with(Analytics.context).screen("screen_search_landing", null as com.segment.analytics.Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_search_landing")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.adapter = searchQueriesAdapter
        binding.searchBar.listener = searchBarListener
        binding.searchBar.reactOnInputFinished = false

        // Observers are tied to this activity's lifecycle and stop when it is destroyed.
        viewModel.searchResultIntent.observe(this) { intent ->
            launcher.launch(intent)
        }

        viewModel.errorMessage.observe(this) { message: String ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // Each emission rebuilds every row, replacing the previous list.
        viewModel.queryItems.observe(this) { queries: List<String> ->
            searchQueriesAdapter.setItems(*queries.map { query -> SearchQueryItem(query, queryListener) }.toTypedArray())
        }

        viewModel.isEmpty.observe(this) { empty: Boolean ->
            binding.resultsList.visibility = if (empty) View.GONE else View.VISIBLE
        }

        viewModel.closeEvent.observe(this) { _ -> this.finish() }

        binding.cancelButton.setOnClickListener {
            this.finish()
        }

        // restore recent queries and search scope for the requested screen type
        val type = HomeScreenType.fromValue(intent.getStringExtra("ExtrasType") ?: "")
        // A missing "ExtrasType" extra passes an empty string to fromValue, and with no stored
        // group the scope uses an empty id.
        viewModel.recentQueries.setValue(viewModel.storage.getRecentQueries("FEED"))
        viewModel.searchScope.setValue(Pair(type, viewModel.storage.getGroup()?.id ?: ""))
        // Runs off the main thread inside the view model's scope, which is cancelled when the view
        // model is cleared, not with this activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadTrending()
        }

        searchQueriesAdapter.setLifecycleOwner(this)

        // The toolbar shows no title and an up arrow, which is handled by onSupportNavigateUp.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes up behave exactly like back; returning true marks the event as handled.
        onBackPressed()
        return true
    }
}
