/*
 * Shows a paged list of drugs in the rvProducts recycler, backed by a DrugGenericAdapter. onAttach
 * injects the repositories. onViewCreated then resets paging, wires the adapter, layout manager,
 * divider and an endless scroll listener, shows the progress bar and starts getInitial. When the
 * list nears its end, onLoadMore starts getMore unless isLoading is already set. The offset and
 * isLoading fields are the state that these loads share with the scroll listener.
 */
package app.peltemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppCache
import app.repository.DrugRepository
import app.ui.util.EndlessScrollListener
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrugInformationManufacturerFragment : Fragment() {

    /** Pagination */
    var offset = 0
    /** The offset under the name the older first-page loader (InitialDataLoader) reads. */
    var loadedCount: Int
        get() = offset
        set(value) { offset = value }
    /**
     * While this is true, further onLoadMore callbacks start no load; onLoadMore sets it but never
     * clears it.
     */
    var isLoading = false

    /** Views */
    lateinit var mAdapter: DrugGenericAdapter
    lateinit var mLayoutManager: LinearLayoutManager

    /** Repositories */
    @Inject
    lateinit var pelteMexRepository: DrugRepository
    @Inject
    lateinit var appCacheRepository: AppCache


    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // This must run before onViewCreated, which reads appCacheRepository; an uninjected
        // lateinit field throws UninitializedPropertyAccessException.
        PelteMexActivity.from(this).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_drug_information_manufacturer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Initialize vars */
        offset = 0
        // A new adapter is built for each view, so a recreated view starts from an empty list with
        // offset back at 0.
        mAdapter = DrugGenericAdapter(requireActivity(), appCacheRepository)
        mAdapter.clearItems()

        mLayoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rvProducts)
                .layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvProducts)
                .addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvProducts)
                        .context, mLayoutManager.orientation))
        requireView().findViewById<RecyclerView>(R.id.rvProducts)
                .adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rvProducts)
            .addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
                override fun onLoadMore(page: Int) {
                    if (!isLoading) {
                        isLoading = true
                        // An untouched offset jumps straight to 30, so the first extra page starts
                        // after 30 rows; a non-zero offset is left for getMore to use.
                        if (offset == 0) offset = 30
                        // The view lifecycle scope cancels this load if the view is destroyed, so
                        // it does not outlive the views it fills.
                        viewLifecycleOwner.lifecycleScope.launch(
                                Dispatchers.Main,
                                block = { getMore() })

                        // Manually clean up
                        System.gc()
                    }
                }
            })

        /** Loading initial data */
        requireView().findViewById<ProgressBar>(R.id.pbLoading)?.setVisibility(View.VISIBLE)
        viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Main,
                block = { getInitial() })
    }
}
