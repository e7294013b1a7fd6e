/*
 * Lists a CPD module's exam attempts in pages. onCreate builds the component and view model,
 * observes loading, errors and the attempt list, sets the sort order and progress id, then loads
 * the first page at offset 0. The attempts observer turns on canLoadMore when a non-empty list
 * arrives. PagingScrollListener turns it off and requests the next offset when the user scrolls
 * near the end.
 */
package com.normezo.v5.screens.main.others.profile.draderia

import app.education.EducationPresenter
import app.analytics.Analytics as AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.view.activity.BaseActivity
import app.analytics.Analytics
import com.normezo.R
import com.normezo.NormeZo
import app.di2.AppComponent
import app.draderia.CpdAttemptsViewModel
import app.databinding.BaseRecyclerBinding
import app.di.DispatcherProvider
import dagger.internal.Preconditions
import app.logging.AppUtils
import app.di3.ActivityHolder
import app.repository.CpdModuleRepository
import app.model.enums.CreatedAtSort

/*
 * ___________________________________________________________________________________
 * CLASS Attempts

 * DESCRIPTION
 * A screen that lists the attempts of a CPD module.
 *
 * ____________________________________________________________________________________
 */
class CpdAttemptsActivity : BaseActivity() {
    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }

    lateinit var attemptAdapter: EducationPresenter
    lateinit var viewModel: CpdAttemptsViewModel


    //region PUBLIC LIFE CYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is built from this activity and the application's component, and it
        // supplies the core service for the view model factory.
        val builder = AppComponent.AppComponentBuilder()
        builder.appModule = ActivityHolder(this)
        builder.componentModule = NormeZo.fromActivity(this).component
        val component = builder.build()

        attemptAdapter = EducationPresenter()
        val activity = this
        val factory = CpdAttemptsViewModel.Factory(DispatcherProvider(), component.provideCoreService())
        val model = ViewModelProvider(activity, factory).get(CpdAttemptsViewModel::class.java)
        // Fails fast with an exception if the model is null.
        Preconditions.checkNotNullFromProvides(model)
        viewModel = model

        AnalyticsTracker.trackScreen("screen_cpd_module_attempts")

        val binding = BaseRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarBinding.titleText.setText(getString(R.string.draderia_kebab_attempts))
        // The empty-state text holds the module name from the intent, or nothing when the extra is
        // absent.
        binding.emptyText.text = intent.getStringExtra("ExtrasCpdAttemptModuleName")

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = attemptAdapter
        // The listener reads canLoadMore and viewModel on this activity; viewModel is already set
        // here and canLoadMore starts false, so no page is requested before the first list
        // arrives.
        binding.recyclerView.addOnScrollListener(PagingScrollListener(layoutManager, this))

        // register a loading observer - show or hide progress bar
        viewModel.isLoading.observe(this) {
            if (it) {
                binding.loadingBar.visibility = View.VISIBLE
            } else {
                binding.loadingBar.visibility = View.GONE
            }
        }

        // register an error observer - show a toast with the error message
        viewModel.error.observe(this) { message ->
            val text = message?.take()?.message ?: getString(R.string.generic_error_message)

            // Falls back to the generic message when the event, what take() returns, or its
            // message is null.
            Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        }

        // register an attempt observer
        viewModel.attempts.observe(this) { attempts ->
            attempts?.let {
                // Each emission replaces the whole adapter contents with the emitted list, so that
                // list's size is the offset used for the next page.
                attemptAdapter.clearItems()

                val newItems = it.map { CpdExamAttemptView(it) }
                attemptAdapter.addItems(newItems)

                // An empty list does not re-enable paging, so after a load that yields none,
                // further scrolls request nothing.
                if (newItems.isNotEmpty()) {
                    canLoadMore = true
                }
            }
        }

        val viewModel = this.viewModel

        val sort: CreatedAtSort  = CreatedAtSort.Newest
        // The progress id extra picks the module whose attempts are listed; it defaults to 0.
        val id = intent.getIntExtra("ExtrasCpdAttemptProgressId", DEFAULT_VALUE)
        viewModel.sortOrder = sort
        viewModel.progressId = id

        // load initial page
        viewModel.loadAttempts(DEFAULT_VALUE)
    }

    //endregion


    @JvmField
    var canLoadMore = false


    //region PAGINATION

    internal class PagingScrollListener(val manager: LinearLayoutManager, val activity: CpdAttemptsActivity) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls are checked; upward and horizontal scrolls never trigger a
            // page.
            if (dy > 0) { // check for scroll down
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                // Loads when paging is enabled and the last visible row reaches the end. For
                // example, with 20 rows held and 5 visible starting at position 15, 5 + 15 >= 20,
                // so canLoadMore is cleared and the next load starts at offset 20.
                if (activity.canLoadMore && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    // prevent another page load
                    activity.canLoadMore = false
                    // now load the next page
                    with(activity.viewModel) {
                        // load next page, after the attempts already held
                        loadAttempts(attempts.value?.size ?: 0)
                    }
                }
            }
        }

    }

    //endregion

}
