/*
 * Shows a paged, pull-to-refresh list of modules fetched from cpdModuleRepository 30 at a time for
 * the cached group id. onAttach takes the three repositories from the hosting activity's
 * component. onViewCreated then builds the adapter and list and calls loadInitialModules, which
 * resets moduleOffset and replaces the adapter contents. Scrolling near the end calls
 * getMoreCoroutine to append the next page. Both share moduleOffset and isLoading, and isLoading
 * keeps the scroll listener from starting a second page fetch while one is pending.
 */
package app.cpd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di2.AppComponent
import app.feed.postmenu.componentImpl
import di.DaggerActivityComponent
import app.media.MediaFileCleaner
import app.repository.AppCache
import app.repository.CpdModuleRepository
import app.ui.util.EndlessScrollListener
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.cpd.CpdListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CpdModuleListFragment : Fragment() {
    /**
     * Set in onAttach; the group id sent with every module request comes from here.
     */
    lateinit var appCacheRepository: AppCache

    lateinit var cpdModuleRepository: CpdModuleRepository

    lateinit var cpdLocalPersistence: MediaFileCleaner

    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mAdapter: CpdListAdapter
    /**
     * Offset for the next request: reset to START_PAGE on refresh and advanced by the number of
     * items each successful fetch returns.
     */
    var moduleOffset = 0
    /**
     * Set by the scroll listener before a page fetch and cleared by getMoreCoroutine on success or
     * error; a refresh also clears it.
     */
    var isLoading = false

    /**
     * Must run before onViewCreated, since reading the lateinit repositories there would otherwise
     * throw UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wire the fragment's dependencies from the activity's component
        val impl = MainActivityV2.Companion.from(this).activityComponent()
        // The cast throws ClassCastException if the activity component is of any other type.
        val component = (impl as DaggerActivityComponent).componentImpl
        val appComponent = component.`selfRef`

        val appCache = appComponent.`appModule`.getLogger()
        // Throws NullPointerException here if the value is null, before it reaches the lateinit
        // field.
        dagger.internal.Preconditions.checkNotNull(appCache)
        this.appCacheRepository = appCache
        this.cpdModuleRepository = appComponent.`provideCoreService`()
        this.cpdLocalPersistence = appComponent.providePjRepository()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cpd_module, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        
        // Initialize adapter
        mAdapter = CpdListAdapter(
            context, 
            cpdLocalPersistence
        )

        // Setup RecyclerView
        val activity = getActivity()
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        val rvModules = requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvModules)
        rvModules.layoutManager = mLayoutManager
        rvModules.adapter = mAdapter
        rvModules.showShimmerAdapter()
        rvModules.addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
            override fun onLoadMore(currentPage: Int) {
                // A second scroll callback while a page fetch is pending does nothing.
                if (!this@CpdModuleListFragment.isLoading) {
                    this@CpdModuleListFragment.isLoading = true
                    // An offset of 0 means no fetch has advanced it yet, for example because the
                    // first fetch is still running or returned nothing; moving it to 30 makes this
                    // request ask for the items after the first page of 30.
                    if (this@CpdModuleListFragment.moduleOffset == 0) {
                        this@CpdModuleListFragment.moduleOffset = 30
                    }
                    // Tied to the view lifecycle, so the fetch is cancelled when the view is
                    // destroyed.
                    val scope = this@CpdModuleListFragment.viewLifecycleOwner.lifecycleScope
                    val fragment = this@CpdModuleListFragment
                    scope.launch(Dispatchers.Main) {
                        getMoreCoroutine(fragment)
                    }

                    System.gc()
                }
            }
        })

        // Setup Swipe to Refresh
        val srlModule = requireView().findViewById<SwipeRefreshLayout>(R.id.srlModule)
        // Pull-to-refresh reloads from offset 0 and replaces the list; loadInitialModules stops
        // the spinner once the fetch returns.
        srlModule?.setOnRefreshListener { loadInitialModules() }

        // Load initial data
        loadInitialModules()
    }

    /**
     * Restarts paging: the offset goes back to START_PAGE, isLoading is cleared, the empty state
     * is hidden and the shimmer placeholder shows while page one loads.
     */
    fun loadInitialModules() {
        moduleOffset = START_PAGE
        isLoading = false
        
        val llEmpty = requireView().findViewById<LinearLayout>(R.id.llEmpty)
        llEmpty.visibility = View.GONE
        
        val rvModules = requireView().findViewById<ShimmerRecyclerViewX>(R.id.rvModules)
        rvModules.showShimmerAdapter()

        val scope = this@CpdModuleListFragment.viewLifecycleOwner.lifecycleScope
        scope.launch(Dispatchers.Main) {
            val offset = moduleOffset
            // A missing group falls back to id 0.
            val groupId = appCacheRepository.getGroup()?.id ?: 0
            val modulesResult = cpdModuleRepository.getCpdModules(offset, 30, groupId, "")
            // The refresh spinner stops whatever the result.
            view?.findViewById<SwipeRefreshLayout>(R.id.srlModule)?.isRefreshing = false
            
            if (modulesResult.error == null) {
                val rvModules = view?.findViewById<ShimmerRecyclerViewX>(R.id.rvModules)
                rvModules?.hideShimmerAdapter()
                
                val response = modulesResult.successPayload
                if (response != null) {
                    mAdapter.replaceItems(ArrayList(response.data))
                    // For example, a first page of 30 items leaves moduleOffset at 30, where the
                    // next scroll fetch starts.
                    moduleOffset += response.data.size
                }
                val llEmpty = view!!.findViewById<LinearLayout>(R.id.llEmpty)
                llEmpty.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
            } else {
                val rvModules = view?.findViewById<ShimmerRecyclerViewX>(R.id.rvModules)
                rvModules?.hideShimmerAdapter()
            }
        }
    }

    companion object {
        const val START_PAGE = 0
    }

    /** A view of the fragment by id (the Java list callbacks look the refresh layout up so). */
    fun getCachedView(id: Int): android.view.View? = view?.findViewById(id)
}
