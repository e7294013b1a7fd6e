/*
 * Shows a paged list of jobs in a RecyclerView with a shimmer placeholder, a toolbar, search and
 * filter entry points and pull-to-refresh. onViewCreated sets up the toolbar, adapter and shimmer.
 * onResume registers two broadcast receivers, then picks a loader: applyFilters runs a filtered
 * search when AppState holds any filter or query, and loadJobs pages through the plain feed
 * otherwise. Both loaders run on the view lifecycle scope, replace or append adapter items, report
 * errors other than network errors, and hide the shimmer. isFirstLoad acts as a busy flag, and
 * AppState.startPage tells the endless-scroll listener whether more unfiltered pages may be
 * appended.
 */
package com.normezo.v5.screens.main.jobs

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics.Analytics
import app.content.Job
import app.editjob.JobsAdapter
import app.validation.errors.ErrorCode as ErrorType
import app.main.CountryConfigViewModel
import app.misc.AppState
import app.misc.JobEditController
import app.model.enums.TabScreen
import app.repository.AppCache
import app.repository.JobRepository
import app.ui.util.EndlessScrollListener
import app.ui.util.NetworkUtils
import app.ui.util.setOnDebouncedClickListener
import app.util.AppHelper
import app.utils.ErrorMessenger

import com.google.android.material.appbar.AppBarLayout
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.view.activity.BaseActivity

import app.post.ui.ToolbarActivity
import app.post.ui.DownloadActivityBase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JobsFragment : Fragment() {
    /**
     * Records whether the shimmer placeholder is showing, so show and hide calls are made only
     * when the state actually changes.
     */
    var isShimmerVisible = false
    private var updatePostReceiver: BroadcastReceiver? = null
    /**
     * Keeps registration paired, so onResume never registers twice and onPause only unregisters
     * receivers that were registered; unregistering an unregistered receiver throws
     * IllegalArgumentException.
     */
    private var receiversRegistered = false
    @Inject
    lateinit var appCache: AppCache
    @Inject
    lateinit var jobRepository: JobRepository
    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel

    /**
     * Registered for the upload service's broadcast action. Only a "type" extra equal to
     * "finished_job" reloads the feed from the first job; a missing or different type is ignored.
     */
    private val finishedJobReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("type")
            if (type == null) {
                return
            }
            if (type == "finished_job") {
                loadJobs(true)
            }
        }
    }

    /**
     * Pagers call this as the fragment's visibility changes, so the screen view is tracked each
     * time it becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Analytics.trackScreen("screen_jobs")
        }
    }

    /**
     * Always asks for the first 30 results (offset 0), so the whole list is replaced rather than
     * paged. The codes built from the saved categories are read by position as country, city, job
     * type and category; getOrNull gives null for missing positions, so a two-entry list sends
     * country and city with a null type and category.
     */
    fun applyFilters() {
        isFirstLoad = true
        val jobFilters = AppHelper.toUserTypeCodes(
            requireContext(),
            AppState.savedJobCategories
        )

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Hidden job ids are kept in AppState in another form and are converted to Int for the
            // search call.
            val hiddenIds = AppState.hiddenJobs.map { it.toInt() }.toList()

            val country = jobFilters.getOrNull(0)
            val city = jobFilters.getOrNull(1)
            val jobType = jobFilters.getOrNull(2)
            val jobCategory = jobFilters.getOrNull(3)
            val result = jobRepository.searchJob(
                0, 30,
                hiddenIds,
                AppState.searchQuery, country, city, jobType, jobCategory, AppState.appliedJobs
            )

            val jobs = result.successPayload
            val error = result.error

            // The list is only replaced once a new one has been loaded
            if (jobs != null) {
                adapter.clearItems()
                adapter.addItems(ArrayList(jobs))
            }

            // Network errors are dropped silently, and any other error is shown to the user; on
            // error the list keeps what it already had.
            if (error != null) {
                if (error.code != ErrorType.NetworkError) {
                    ErrorMessenger.showError(activity, error)
                }
            }

            // The placeholder is hidden whether the search succeeded or failed, and clearing
            // isFirstLoad lets scroll-triggered loads run again.
            if (isShimmerVisible) {
                val rvFeeds =
                    requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
                rvFeeds?.hideShimmerAdapter()
            }
            isShimmerVisible = false
            isFirstLoad = false
        }
    }

    /**
     * Opens the job detail screen with request code 6971 and passes the adapter position, so a
     * result can refer back to the row that was tapped.
     */
    private val onJobClickListener: JobsAdapter.JobClickListener = object : JobsAdapter.JobClickListener {
        override fun onJobClick(job: Job?, position: Int) {
            val intent = Intent(requireActivity(), PostActivity::class.java)
            intent.putExtra("ExtrasID", job?.id)
            intent.putExtra("ExtrasIsFollowed", job?.isFollowed)
            intent.putExtra("ExtrasType", "job")
            intent.putExtra("ExtrasPosition", position)
            // When groups are enabled the group extra is -1; otherwise it is the cached group's
            // id, which is null when no group is cached.
            val groupId =
                if (remoteConfigViewModel.isGroupsEnabled()) -1 else appCache.getGroup()?.id
            intent.putExtra("ExtrasGroupId", groupId)
            startActivityForResult(intent, 6971)
        }

        override fun onCompanyClick(companyName: String?, job: Job?) {
        }
    }
    private lateinit var adapter: JobsAdapter

    private var layoutManager: LinearLayoutManager? = null
    var isFirstLoad: Boolean = true // true while a page of jobs is loading

    /**
     * Injection happens here, before onViewCreated reads remoteConfigViewModel and before onResume
     * builds the loaders that use jobRepository.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        MainActivityV2.HostActivityResolver.resolve(this).activityComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_jobs, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as androidx.appcompat.app.AppCompatActivity

        activity.setSupportActionBar(requireView().findViewById<View>(R.id.layout_toolbar)
            .findViewById<Toolbar>(R.id.toolbar))
        activity.getSupportActionBar()?.setDisplayShowTitleEnabled(false)

        (requireView().findViewById<View>(R.id.layout_toolbar)
            .findViewById<Toolbar>(R.id.toolbar)?.findViewById<View>(R.id.abl_centered_title) as AppBarLayout?)?.setElevation(
            0f
        )
        (requireView().findViewById<View>(R.id.layout_toolbar)
            .findViewById<Toolbar>(R.id.toolbar)?.findViewById<View>(R.id.tv_title) as TextView?)?.setText(
            getString(R.string.home_bottom_nav_jobs)
        )

        val titleParams: Toolbar.LayoutParams = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        // When the remote config lists the jobs tab, the up button is hidden; otherwise it is
        // shown next to a centred title.
        if (remoteConfigViewModel.getConfigTabs().contains(TabScreen.JOBS.description)) {
            // Title vertically centred at the start
            titleParams.gravity = Gravity.CENTER_VERTICAL
            activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        } else {
            // Title centred
            titleParams.gravity = Gravity.CENTER
            activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        }

        (requireView().findViewById<View>(R.id.layout_toolbar)
            .findViewById<Toolbar>(R.id.toolbar)?.findViewById<View>(R.id.tv_title) as TextView?)?.setLayoutParams(
            titleParams
        )

        val llEmpty = requireView().findViewById<LinearLayout>(R.id.llEmpty)
        // The empty-state view starts hidden when the view is set up.
        llEmpty?.visibility = View.GONE

        // The adapter must be created here, because onResume hands it to JobEditController and
        // both loaders write into it.
        adapter = JobsAdapter()
        adapter.listener = onJobClickListener

        layoutManager = LinearLayoutManager(requireActivity())
        layoutManager?.setOrientation(RecyclerView.VERTICAL)
        requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
            .setLayoutManager(layoutManager)
        requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds).setAdapter(adapter)

        val jobSwipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlFeeds)

        // Pulling down reloads the list from the first job through Callback.
        jobSwipeRefreshLayout?.setOnRefreshListener(Callback())

        // The four search and filter views all open JobFilterActivity; the null checks let a
        // layout leave out any of them.
        val tvSearch = requireView().findViewById<TextView>(R.id.tvSearch)
        if (tvSearch != null) {
            tvSearch.setOnDebouncedClickListener({ startActivity(Intent(activity, JobFilterActivity::class.java)) })
        }

        val ivSearch = requireView().findViewById<ImageView>(R.id.ivSearch)
        if (ivSearch != null) {
            ivSearch.setOnDebouncedClickListener({ startActivity(Intent(activity, JobFilterActivity::class.java)) })
        }
        val rlSearch = requireView().findViewById<RelativeLayout>(R.id.rlSearch)
        if (rlSearch != null) {
            rlSearch.setOnDebouncedClickListener({ startActivity(Intent(activity, JobFilterActivity::class.java)) })
        }

        val tvFilters = requireView().findViewById<TextView>(R.id.tvFilters)
        if (tvFilters != null) {
            tvFilters.setOnDebouncedClickListener({ startActivity(Intent(activity, JobFilterActivity::class.java)) })
        }

        // The placeholder shows before onResume starts the first load, and that load's coroutine
        // hides it again.
        if (!isShimmerVisible) {
            val rvFeeds =
                requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
            rvFeeds?.showShimmerAdapter()
        }
        isShimmerVisible = true
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // The host activity must be a DownloadActivityBase or this cast throws. The edit receiver
        // receives "update_post" broadcasts and works on this fragment's adapter.
        if (!receiversRegistered) {
            updatePostReceiver = JobEditController(activity as DownloadActivityBase, adapter).editReceiver

            activity?.registerReceiver(updatePostReceiver, IntentFilter("update_post"))
            activity?.registerReceiver(finishedJobReceiver, IntentFilter(UploadPostService.UPLOAD_BROADCAST_ACTION))
            receiversRegistered = true
        }

        // Any applied job, saved category, hidden job or non-empty search query switches the
        // screen to the filtered search.
        if (AppState.appliedJobs
            .size > 0 || AppState.savedJobCategories
                .size > 0 || AppState.hiddenJobs.size > 0 || AppState.searchQuery
                .length > 0
        ) {
            if (!isShimmerVisible) {
                val rvFeeds =
                    requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
                rvFeeds?.showShimmerAdapter()
            }
            isShimmerVisible = true
            applyFilters()

            // The search query is not counted as a filter. For example, 2 applied jobs, 1 category
            // and 0 hidden jobs give the label "3 " plus the filters text, and a query alone gives
            // 0, which hides the label.
            val totalNumberFilters = (
                    AppState.appliedJobs.size + AppState.savedJobCategories.size +
                            AppState.hiddenJobs.size)
            val filterTitle = totalNumberFilters.toString() + ' ' + getString(R.string.job_search_text_filtersapplied)
            (requireView().findViewById<View>(R.id.tvFilters) as TextView?)?.setText(
                filterTitle
            )
            (requireView().findViewById<View>(R.id.tvFilters) as TextView?)?.setVisibility(
                if (totalNumberFilters > 0) View.VISIBLE else View.GONE
            )
            // A start page of 1 stops onLoadMore from appending unfiltered feed pages below the
            // filtered results.
            AppState.startPage = 1
        } else {
            // The list restarts only when the previous resume was filtered (start page 1);
            // otherwise the next page is appended from the current item count.
            val ivStartPage = AppState.startPage
            loadJobs(ivStartPage == 1)

            (requireView().findViewById<View>(R.id.tvFilters) as TextView?)?.setVisibility(View.GONE)
            AppState.startPage = 0
        }

        val tvSearch = requireView().findViewById<TextView>(R.id.tvSearch)
        if (tvSearch != null) {
            val search = AppState.searchQuery

            // The search box shows the active query, or the hint text when the query is empty.
            tvSearch.text = if (search.length > 0) search else getString(R.string.hint_job_searchfilterjobs)
        }
    }

    override fun onPause() {
        super.onPause()

        // Unregistering here pairs with the registration in onResume, so no broadcasts reach the
        // list while the fragment is paused.
        if (receiversRegistered) {
            activity?.unregisterReceiver(updatePostReceiver)
            activity?.unregisterReceiver(finishedJobReceiver)
            updatePostReceiver = null
            receiversRegistered = false
        }
    }

    // Loads the next page of jobs; with reset the list starts over from the first job
    fun loadJobs(reset: Boolean) {
        // Set before any request starts, so onLoadMore does not start a second load while this one
        // is running.
        isFirstLoad = true
        if (reset) {
            val recyclerView =
                requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
            // The page number passed to onLoadMore is not used for the request; the offset comes
            // from the adapter size instead.
            recyclerView?.addOnScrollListener(object : EndlessScrollListener(layoutManager!!) {
                override fun onLoadMore(page: Int) {
                    // Filtered results (start page 1, set by onResume) are not followed by pages of
                    // the unfiltered feed.
                    if (AppState.startPage != 0) return
                    // Only load more when no other load is running
                    if (!isFirstLoad && NetworkUtils.isOnline(requireContext())) loadJobs(false)
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The paging index is the number of jobs already shown
            val lastIndex = if (reset) 0 else adapter.items.size

            // The repository call runs on the IO dispatcher, and the coroutine resumes on Main
            // before it touches the adapter and views.
            val result =
                withContext(Dispatchers.IO) {
                    jobRepository.getJobs(
                        lastIndex,
                        30
                    )
                }
            val jobs = result.successPayload
            val error = result.error

            // The list is cleared only on a reset and only once new jobs have arrived, so a failed
            // refresh keeps the old items.
            if (jobs != null) {
                if (reset) {
                    adapter.clearItems()
                }
                adapter.addItems(ArrayList(jobs))
            }

            if (error != null) {
                if (error.code != ErrorType.NetworkError) {
                    ErrorMessenger.showError(requireActivity(), error)
                }
            }

            if (isShimmerVisible) {
                val rvFeeds =
                    requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
                rvFeeds?.hideShimmerAdapter()
            }
            isShimmerVisible = false
            isFirstLoad = false
            // The pull-to-refresh spinner stops after every load, whether it succeeded or failed.
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlFeeds)?.isRefreshing = false
        }
    }

    /**
     * An inner class, so the refresh callback can reach loadJobs on this fragment.
     */
    inner class Callback : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            loadJobs(true)
        }
    }

    companion object {
        const val INITIAL_PAGE: Int = 0
    }
}
