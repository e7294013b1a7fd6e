/*
 * Shows the user's saved CPD items as a paged, pull-to-refresh list. onCreate builds a component
 * from this activity and the app component, gets a CpdsViewModel from it, inflates the screen and
 * wires the list. It then observes the view model's loading, data and empty states before calling
 * reload. Scrolling to the end requests the next saved page, gated by isLoading. Picking an item
 * opens CpdBookmarkedPagesActivity through launcher, whose result reloads the list.
 */
package com.normezo.v5.screens.main.cpd

import androidx.databinding.DataBindingUtil
import app.education.EducationPresenter
import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.normezo.view.activity.BaseActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.NormeZo
import app.di2.AppComponent
import app.databinding.ShimmerLinearBinding
import kotlinx.coroutines.Dispatchers
import cpd.model.CpdItem
import app.di3.ActivityHolder

class CpdBookmarkActivity : BaseActivity() {

    /**
     * Registered at construction, since registerForActivityResult must be called before the
     * activity starts. The callback runs only after onCreate has set cpdViewModel, and any result,
     * including a cancel, triggers a reload.
     */
    var launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            cpdViewModel.reload()
        }
    lateinit var cpdViewModel: CpdsViewModel
    lateinit var cpdListAdapter: EducationPresenter
    lateinit var binding: ShimmerLinearBinding
    /**
     * Set true when a list arrives and false when a next-page request starts, so the scroll
     * listener asks for at most one page per delivered list.
     */
    var isLoading: Boolean = false

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Build the screen's dependency graph
        val componentBuilder = AppComponent.AppComponentBuilder()
        componentBuilder.appModule = ActivityHolder(this)
        componentBuilder.componentModule = NormeZo.get(this).component
        val component = componentBuilder.build()

        cpdListAdapter = EducationPresenter()
        cpdViewModel = component.createCpdViewModel()

        Analytics.trackScreen("screen_cpd_bookmark_list")

        binding =
            DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.activity_cpd_bookmark, null, false) as ShimmerLinearBinding
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val titleActionBar = supportActionBar
        if (titleActionBar != null) {
            titleActionBar.setDisplayShowTitleEnabled(false)
        }
        binding.toolbarBinding.setTitle(getString(R.string.title_saved))


        val layoutManager = LinearLayoutManager(this)
        binding.shimmerRecycler.setLayoutManager(layoutManager)
        binding.shimmerRecycler.setAdapter(cpdListAdapter)
        binding.shimmerRecycler.addOnScrollListener(ScrollListener(layoutManager, this))

        binding.swipeRefresh.setOnRefreshListener { cpdViewModel.reload() }

        //Event callbacks
        cpdViewModel.loadingState.observe(this) { status ->
            if (status == true) {
                binding.swipeRefresh.setRefreshing(true)
            } else {
                binding.swipeRefresh.setRefreshing(false)
            }
        }

        cpdViewModel.cpdsData.observe(this) { items ->
            isLoading = true
            // The view model delivers the whole list (a reload's first page, or the pages so far),
            // so it replaces what is shown.
            cpdListAdapter.setItems(items.map { CpdAdapterItem(it, bookmarkListener) })
        }
        // Only the recycler is hidden on empty, and a null value counts as not empty.
        cpdViewModel.emptyState.observe(this) { isEmpty ->
            binding.shimmerRecycler.visibility = if (isEmpty == true) View.GONE else View.VISIBLE
        }

        cpdViewModel.reload()
    }

    class ScrollListener(
        private val manager: LinearLayoutManager,
        private val activity: CpdBookmarkActivity
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                val pastVisibleItems = manager.childCount
                val visibleItemCount = manager.findFirstVisibleItemPosition()
                val totalItemCount = manager.itemCount

                // Fires when childCount plus the first visible position reaches itemCount, that
                // is, when the last item is on screen. With 4 children, first visible position 6
                // and 10 items, 4 + 6 >= 10 loads the next page.
                if (activity.isLoading && pastVisibleItems + visibleItemCount >= totalItemCount) {
                    // Cleared before the request so further scroll events cannot ask for another
                    // page until cpdsData emits again.
                    activity.isLoading = false
                    activity.cpdViewModel.run {
                        load(
                            page = page + 1,
                            saved = true,
                            coroutineContext = Dispatchers.Main
                        )
                    }
                }
            }
        }
    }

    private val bookmarkListener = object : CpdAdapterItem.OnSelectListener {
        override fun onSelect(cpdItem: CpdItem) {

            Analytics.trackEventWithParams(
                "cpd_bookmark_select",
                mapOf("id" to cpdItem.itemId)
            )

            // itemId is required here. A null id throws before the intent is built, after the
            // analytics event has already been sent.
            val id = cpdItem.itemId!!
            val intent = Intent(this@CpdBookmarkActivity, CpdBookmarkedPagesActivity::class.java)
            intent.putExtra("ExtrasCpdTitle", cpdItem.title)
            intent.putExtra("ExtrasCpdUrl", cpdItem.displayPhoto)
            intent.putExtra("ExtrasID", id)
            launcher.launch(intent)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    /** The screen's view model, as the Java result callback (app.callbacks.ScreenCallback) reads it. */
    fun getViewModel(): CpdsViewModel = cpdViewModel
}
