/*
 * Shows a paged, sortable and filterable list of modules, with an optional group limit taken from
 * the launching intent. onCreate builds the dependency component before calling super, then
 * inflates the layout, attaches the adapter and the paging scroll listener, and subscribes to the
 * view model's live data. It then loads page 0 and fetches the points earned. Clicks and several
 * observers go to router objects built from a numeric kind plus this activity; those routers reach
 * back through the public fields and getters. Choosing in the sort or filter dialog writes to the
 * view model and reloads from page 0.
 */
package com.normezo.v5.screens.main.cpd

import app.education.EducationPresenter as CpdListAdapter
import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.normezo.view.activity.BaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppCache
import app.newsfeed.actions.ActionClickListener
import app.listeners2.SecondaryClickListener
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.BaseToolbarBinding as ActivityCpdListBinding
import com.normezo.v5.screens.main.others.profile.draderia.DradeRiaActivity
import com.normezo.v5.screens.register.SelectionDialog
import app.di2.AppComponent
import app.arch.CallbackDispatcher
import app.arch.ScreenCallback as PointsCallback
import app.model.enums.ListingSortOption
import app.model.enums.StatusFilter
import app.ui.click.ClickHandler
import kotlinx.coroutines.Dispatchers
import cpd.model.CpdItem
import app.di3.ActivityHolder
import app.ui.nav.ResultHandler
import app.listeners.ScreenClickListener
import app.listeners.TertiaryClickRouter
import app.ui.callbacks.UiCallback

/**
 * The view model is created inside onCreate, so getCpdsViewModel, getViewModel and the scroll
 * listener may only be used after onCreate has run.
 */
class CpdListActivity : BaseActivity() {
    lateinit var binding: ActivityCpdListBinding
    lateinit var cpdListAdapter: CpdListAdapter
    private lateinit var cpdsViewModel: CpdsViewModel
    lateinit var appCacheRepository: AppCache

    /**
     * Gate for paging: the scroll listener requests a page only while this is true, and clears it
     * first.
     */
    var isLoadingMore = false
    @JvmField
    var sortDialog: SelectionDialog<ListingSortOption>? = null
    @JvmField
    var filterDialog: SelectionDialog<StatusFilter>? = null
    private var groupId: Int? = null

    // Loads the next page once the list is scrolled down to its end
    class CpdScrollListener(
        private val manager: LinearLayoutManager,
        private val activity: CpdListActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            // Only downward scrolls (positive dy) can trigger a load; upward or horizontal
            // scrolling never does.
            if (dy > 0) {
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val groupId = activity.groupId

                if (activity.isLoadingMore) {
                    // Fires when the last visible row reaches the end of the adapter; for example
                    // 5 visible rows starting at position 15 with 20 items gives 20 >= 20, so page
                    // + 1 is requested.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // Clearing the flag before loading stops the scroll events that follow
                        // from asking for the same page again.
                        activity.isLoadingMore = false
                        // Keeps the current group and passes false and the main dispatcher, unlike
                        // the page-0 loads elsewhere, which use the default arguments.
                        activity.cpdsViewModel.load(activity.cpdsViewModel.page + 1, groupId, false, Dispatchers.Main)
                    }
                }
            }
        }
    }

    /**
     * Logs a view event with the module id, then opens that module's detail screen; returning true
     * reports the item as handled.
     */
    val itemClickListener = object : CpdAdapterItemV3.SelectFilter {
        override fun shouldSelect(cpdItem: CpdItem): Boolean {
            Analytics.trackEventWithParams(
                "cpd_view",
                mapOf("cpd_id" to cpdItem.itemId)
            )

            val detailIntent = CpdItemActivity.IntentFactory.newIntent(cpdItem.itemId, this@CpdListActivity)
            startActivity(detailIntent)
            return true
        }
    }
    /**
     * Returns the same instance as getViewModel below.
     */
    fun getCpdsViewModel() = cpdsViewModel

    /**
     * The component has to be built before super.onCreate, because it creates the adapter and view
     * model that the rest of this method uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponent.AppComponentBuilder().apply {
            appModule = ActivityHolder(this@CpdListActivity)
            componentModule = NormeZo.fromActivity(this@CpdListActivity).component
        }.build().also {
            val appCache = it.appModule.getLogger()
            // Fails at once with a NullPointerException if the module gave no value, instead of
            // leaving the lateinit field half set up.
            dagger.internal.Preconditions.checkNotNull(appCache)
            appCacheRepository = appCache
            cpdListAdapter = CpdListAdapter()
            cpdsViewModel = it.createCpdViewModel()
        }

        super.onCreate(savedInstanceState)

        ActivityCpdListBinding.inflate(LayoutInflater.from(this)).also{
            binding = it
            setContentView(it.root)
        }

        // Tracking
        Analytics.trackScreen("screen_cpd_list")

        // -1 stands for "no group": a missing extra reads as -1 and becomes null, so loads are not
        // limited to a group.
        groupId = intent.getIntExtra("ExtrasGroupId", -1).takeIf { it != -1 }

        LinearLayoutManager(this).also {
            binding.listView.layoutManager = it
            binding.listView.adapter = cpdListAdapter
            // The listener gets the same layout manager that was set on the list, so its position
            // counts match what is shown.
            binding.listView.addOnScrollListener(CpdScrollListener(it, this))
        }

        // Listeners
        binding.backButton.setOnClickListener(SecondaryClickListener(2, this))

        // Pull-to-refresh restarts at page 0 within the same group.
        binding.refreshLayout
            .setOnRefreshListener { cpdsViewModel.load(0, groupId) }

        binding.saveButton.setOnClickListener(ScreenClickListener(3, this))

        binding.shareButton.setOnClickListener(TertiaryClickRouter(3, this))

        binding.cancelButton.setOnClickListener(ClickHandler(3, this))

        binding.titleView.setOnClickListener(ActionClickListener(2, this))

        // Set toolbar
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.setHeaderText(getString(R.string.title_module))

        // Observables
        cpdsViewModel.cpdsData.observe(this, CallbackDispatcher(4, this))

        // The empty view (ll_empty) shows when the first page has no module.
        cpdsViewModel.emptyState.observe(this) { isEmpty ->
            binding.contentLayout.visibility = if (isEmpty == true) View.VISIBLE else View.GONE
        }

        // Loading state, points earned and the chosen filter are passed to routers by kind number.
        cpdsViewModel.loadingState.observe(this, UiCallback(6, this))

        cpdsViewModel.pointsEarnedData.observe(this, PointsCallback(3, this))

        cpdsViewModel.filter.observe(this, ResultHandler(2, this))

        // The sort button shows the chosen sort (the labels of the sort dialog).
        cpdsViewModel.statusFilter.observe(this) { sort ->
            binding.saveButton.text = when (sort) {
                // Any other value, null included, leaves the button text empty.
                ListingSortOption.ExpiringSoon -> getString(R.string.cpd_sort_expiring_first)
                ListingSortOption.DateAscending -> getString(R.string.cpd_sort_date_created)
                ListingSortOption.TitleAscending -> getString(R.string.cpd_sort_by_name)
                else -> ""
            }
        }

        // The adapter is attached to this activity before the first load, so it is ready when
        // results arrive.
        cpdListAdapter.attach(this)
        cpdsViewModel.load(0, groupId)
        // Points are fetched on the IO dispatcher, separately from the list load above.
        cpdsViewModel.fetchPointsEarned(Dispatchers.IO)
    }

    override fun onStop() {
        super.onStop()
        // Either dialog may never have been created; the ?. calls skip whichever one is null.
        sortDialog?.dismiss()
        filterDialog?.dismiss()
    }

    /**
     * Logs the history event, then opens the history screen.
     */
    fun openHistory() {
        Analytics.trackEvent("cpd_history")
        startActivity(Intent(this, DradeRiaActivity::class.java))
    }

    /**
     * Sort choice: it is stored in statusFilter, which the observer above shows on the save
     * button. The list is then reloaded from page 0 so that paging restarts in the new order.
     */
    @JvmField
    val moduleSelectionListener = object : SelectionDialog.OnSelectListener<ListingSortOption> {
        override fun onSelect(selected: SelectionDialog.SelectionOption<ListingSortOption>, dialog: SelectionDialog<*>) {
            cpdsViewModel.statusFilter.value = selected.value
            cpdsViewModel.load(0, groupId)
            dialog.dismiss()
        }

        override fun onDismiss() {}
    }
    /**
     * Status choice: it is stored in filter, observed by ResultHandler, and the list is reloaded
     * from page 0.
     */
    @JvmField
    val statusSelectionListener = object : SelectionDialog.OnSelectListener<StatusFilter> {
        override fun onSelect(selected: SelectionDialog.SelectionOption<StatusFilter>, dialog: SelectionDialog<*>) {
            cpdsViewModel.filter.value = selected.value
            cpdsViewModel.load(0, groupId)
            dialog.dismiss()
        }

        override fun onDismiss() {}
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val DEFAULT_GROUP_ID = 0
        const val DEFAULT_INDEX = 0
    }

    /** The screen's view model, for the Java routers (getCpdsViewModel() is above). */
    fun getViewModel(): CpdsViewModel = cpdsViewModel
}
