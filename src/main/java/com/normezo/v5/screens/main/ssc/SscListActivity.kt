/*
 * Shows a paged list of hearts in a RecyclerView backed by an injected adapter. Scrolling to the
 * last item and pulling to refresh both go through recyclerListener.configureLoad. It asks the
 * view model to load only while loaded is false and configureDateRange returns true. Responses are
 * submitted to the adapter and clear loaded. onCreate wires the views and observers first, then
 * starts a swipe-style load.
 */
package com.normezo.v5.screens.main.ssc

import adapter.AssessmentAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivitySscListBinding
import javax.inject.Inject
import modules.ActivityModule
import com.normezo.NormeZo
import di.DaggerActivityComponent
import ssc.SscListViewModel

@AndroidEntryPoint
class SscListActivity : AppCompatActivity() {

    private val vm: SscListViewModel by viewModels()

    private var loaded = false
    private lateinit var binding: ActivitySscListBinding
    @Inject lateinit var assessmentAdapter: AssessmentAdapter

    @Inject lateinit var analytic: Analytics

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = assessmentAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the last item is visible
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        // This fires on every scroll event while the last item is visible, so
                        // repeated calls depend on the checks in configureLoad.
                        recyclerListener.configureLoad(false)
                    }
                }
            })
        }
        binding.swipeRefresh.setOnRefreshListener {
            recyclerListener.configureLoad(true)
        }
    }
    /**
     * Being a private property, it keeps the anonymous object's own type, which is why
     * configureLoad can be called on it.
     */
    private val recyclerListener = object {
        fun configureLoad(isSwipeLoad: Boolean) {
            // configureDateRange is evaluated only when loaded is false.
            if (!loaded && vm.configureDateRange()) {
                vm.load(isSwipeLoad)
                if (isSwipeLoad) {
                    // The refresh layout is hidden during a swipe load. The requestResponse
                    // observer makes it visible again when vm.isSwipeLoad is true.
                    binding.swipeRefresh.visibility = View.GONE
                }
            }
        }
    }

    private fun setupViewModel() {
        vm.isLoading.observe(this) {
            // The adapter gets the loading state directly, so it can show its own loading row.
            assessmentAdapter.setLoading(it)
        }
        vm.onSwipeRefreshing.observe(this) {
            // While vm.requestRefresh is true, the spinner state is left unchanged.
            if (!vm.requestRefresh) {
                binding.swipeRefresh.isRefreshing = it
            }
        }
        vm.requestResponse.observe(this) {
            assessmentAdapter.submitHearts(it)
            // Clearing the flag lets the next scroll-to-end or swipe request another load.
            loaded = false
            if (vm.isSwipeLoad) {
                binding.swipeRefresh.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // @AndroidEntryPoint's injection (no Hilt code is generated here): the fields from the screen's
        // component, and the view model by its factory, which viewModels() then finds in the store
        val component = DaggerActivityComponent.builder().activityModule(ActivityModule(this)).appComponent(NormeZo.get(this).component).build()
        component.inject(this)
        component.sscListViewModel()
        analytic.logScreen("screen_ssc_list")
        binding = ActivitySscListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val mainTitle = getString(R.string.title_ssc)
        binding.toolbarLayout.setTitle(mainTitle)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        setupRecyclerView()
        setupViewModel()

        // The first load goes straight to the view model, skipping configureLoad's date-range
        // check.
        vm.load(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val defaultValue = 0
    }
}
