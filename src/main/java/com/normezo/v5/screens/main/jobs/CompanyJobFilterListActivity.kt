/*
 * Shows a searchable, paged company list for the job filter, and runs fetchJobLocations instead
 * when the search box is empty. onCreate takes the adapter and repository from a Dagger component
 * and wires them into a RecyclerView, a scroll listener and a text watcher. Both listeners funnel
 * into refreshJobs, which runs searchCompany in a coroutine. The fields page, isLoading and job
 * are shared by these paths: isLoading set to true stops scroll paging, and only the search
 * coroutine is held in job so that it can be cancelled.
 */
package com.normezo.v5.screens.main.jobs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.normezo.R
import com.normezo.NormeZo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.post.ui.DownloadActivityBase
import app.util.ContextHolder as AppContext
import app.repository.AppCache
import app.repository.OrganizationRepository
import app.databinding.SearchCardBinding
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.education.EducationPresenter
import app.misc.AppState
import app.logging.AppUtils
import app.editjob.fetchJobLocations
import app.editjob.searchCompany

@SuppressLint("CheckResult")
class CompanyJobFilterListActivity : DownloadActivityBase() {

    lateinit var binding: SearchCardBinding

    /**
     * Page counter for the search; refreshJobs resets it to 0 on a new query and keeps it when the
     * list is scrolled to the end.
     */
    var page = 0
    /**
     * True stops the scroll listener from starting another refreshJobs; startup and the
     * empty-query path set it, and refreshJobs clears it.
     */
    var isLoading = false

    private lateinit var layoutManager: LinearLayoutManager

    lateinit var adapter: EducationPresenter

    private lateinit var jobFilterRepository: OrganizationRepository

    lateinit var appCache: AppCache

    /**
     * Handle of the running company search, so a newer query or an emptied box can cancel it; the
     * location fetch is not kept here.
     */
    private var job: Job? = null

    /** The organization search the company coroutines call (the component's OrganizationRepository). */
    val organizationRepository: OrganizationRepository
        get() = jobFilterRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built from this activity and the app-wide component; every field below comes from it, so
        // it must run before the views use adapter.
        val component = DaggerAppComponent.builder()
                .appModule(ActivityHolder(this)).componentModule(NormeZo.fromActivity(this).component).build()
        component.let {
            adapter = it.provideEducate()

            jobFilterRepository = it.provideStoreFactory()

            appCache = it.appCache()
        }

        binding = SearchCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        // The second call overrides the first, so the toolbar ends up with no up button.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.toolbar.setTitle(getString(R.string.job_search_title_jobfilters))


        app.analytics.Analytics.with(AppContext.context).screen("screen_job_filter_company", null as com.segment.analytics.Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_job_filter_company")

        layoutManager = LinearLayoutManager(this).also {
            binding.list.layoutManager = it
        }
        binding.list.addItemDecoration(DividerItemDecoration(binding.list.context, layoutManager.orientation))
        binding.list.adapter = adapter
        // Removes any earlier scroll listeners, so only the one added next triggers paging.
        binding.list.clearOnScrollListeners()
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can reach the end, so upward or zero movement is ignored.
                if (dy <= 0) return

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                // Fires when the last child reaches the end of the data: 10 visible children
                // starting at position 40 of 50 items gives 50 >= 50, so the next page is
                // requested unless one is already loading.
                if (!isLoading && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    refreshJobs(false)
                }
            }
        })
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied box drops the pending search and the rows, blocks paging, and loads
                // locations instead.
                if(s.toString().isEmpty()) {
                    job?.cancel()
                    adapter.clear()
                    isLoading = true
                    getAllJobLocations()
                } else {
                    // Any other text starts a fresh search from page 0.
                    refreshJobs(true)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        // Goes through the extension property below, which makes this activity the adapter's
        // lifecycle owner.
        adapter.listener = this

        // Startup shows locations, with paging blocked until a search begins.
        isLoading = true
        getAllJobLocations()
    }

    /**
     * True clears the rows and resets page to 0 for a new query, while false keeps both for the
     * next page; isLoading is cleared at the start, so the scroll guard does not hold during this
     * search.
     */
    private fun refreshJobs(clearCache: Boolean) {
        isLoading = false
        page = if (clearCache) 0 else page
        if (clearCache) {
            adapter.clear()
        }
        // Only the latest search keeps running
        job?.cancel()
        // Launched in lifecycleScope, so the search also stops when the activity is destroyed.
        job = lifecycleScope.launch(Dispatchers.Main) {
            searchCompany()
        }
    }

    @SuppressLint("CheckResult")
    private fun getAllJobLocations() {
        // Not assigned to job, so typing a query does not cancel a location fetch that is already
        // running.
        lifecycleScope.launch(Dispatchers.Main) {
            fetchJobLocations()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - AppState.lastTimestamp < 1000) {
            return false
        }
        // Only accepted taps update the timestamp, so dropped taps do not extend the wait.
        AppState.lastTimestamp = SystemClock.elapsedRealtime()

        //Hide the soft keyboard
        try {
            val view = currentFocus
            if (view != null) {
                val keyboard = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            // A failure to hide the keyboard is logged, and the menu action still proceeds.
            AppUtils.logErrorFor(applicationContext, javaClass, e)
        }
        // Reset for every accepted item, before the id is checked.
        AppState.pageSize = 0
        // Done closes the screen; other items go to the default handling.
        if (id == R.id.action_done) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


}

/**
 * The screen that hosts the company list. Its rows (OrganizationItem) keep their check state in
 * AppState and call no listener back, so the host is kept as the adapter's lifecycle owner (the rows
 * are tied to the screen's lifecycle).
 */
private var EducationPresenter.listener: androidx.lifecycle.LifecycleOwner?
    get() = null
    set(value) {
        // A null owner leaves the adapter unchanged; the getter always returns null.
        value?.let { setLifecycleOwner(it) }
    }
