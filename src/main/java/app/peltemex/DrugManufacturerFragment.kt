/*
 * Screen that lists drugs for the id in its arguments, fetched 30 at a time from the drug
 * repository and kept only when a drug's country matches the cached country's name. onAttach
 * injects the cache and the repository. onViewCreated builds the list with a DrugGenericAdapter,
 * loads the first page from offset 0 and attaches a scroll listener that fetches later pages.
 * loadedCount is the offset both loads share, and isLoading keeps scroll-triggered requests from
 * overlapping. Each response item is turned into the generic Drug shape before it is added.
 * Drug-list errors are only logged; other errors are shown to the user.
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
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import app.logging.AppUtils
import app.repository.AppCache
import app.repository.DrugRepository
import app.ui.util.EndlessScrollListener
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse.Drug
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrugManufacturerFragment : Fragment() {
    /**
     * Offset of the next page request. It counts every item returned, including those the country
     * filter drops.
     */
    private var loadedCount = 0
    /**
     * True while a scroll-triggered page request is in flight; the first-page load does not set
     * it.
     */
    private var isLoading = false
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: DrugGenericAdapter

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var pelteMexRepository: DrugRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onViewCreated reads the injected repository and cache.
        PelteMexActivity.from(this).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drug_information_manufacturer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment can outlive its view, so the paging state is reset each time a new view is
        // made. Otherwise a new view would resume at the old offset with an empty list.
        loadedCount = 0
        isLoading = false
        // A new adapter for each view, so rows from an earlier view are not kept.
        mAdapter = DrugGenericAdapter(requireActivity(), appCacheRepository)
        mAdapter.clearItems()
        mLayoutManager = LinearLayoutManager(requireActivity())

        requireView().findViewById<RecyclerView>(R.id.rvProducts).apply {
            layoutManager = mLayoutManager
            addItemDecoration(
                DividerItemDecoration(
                    this.context,
                    mLayoutManager.orientation
                )
            )
            adapter = mAdapter

            //ScrollListener paging for items
            addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
                // Paging callback from EndlessScrollListener. The page number it passes is
                // ignored, and the offset comes from loadedCount.
                override fun onLoadMore(page: Int) {
                    if (!isLoading) {
                        isLoading = true
                        // If the first page has not answered yet, loadedCount is still 0. Jumping
                        // to 30 keeps this request from fetching offset 0 a second time.
                        if (loadedCount == 0) {
                            loadedCount = 30
                        }
                        // Launched in the view lifecycle scope, so the request is cancelled when
                        // the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            pelteMexRepository.getListDrug(
                               loadedCount,
                                30,
                                arguments?.getInt("id")?:0,
                                0
                            ).fold(
                                success = {
                                    isLoading = false
                                    val genericResponse = it
                                    val items = genericResponse?.items
                                    if (items != null) {
                                        if (items.isNotEmpty()) {
                                            // Advances by the raw count taken before filtering, so
                                            // the offset follows the server's list. After the
                                            // first page (30), a full page of 30 makes it 60 and a
                                            // page of 12 makes it 42. An empty page leaves it
                                            // unchanged, so the next scroll asks for the same
                                            // offset.
                                            loadedCount = loadedCount + items.size

                                            val filteredList = mutableListOf<DrugResponse.Item>()

                                            items.forEach {
                                                // Only items whose country equals the cached
                                                // country's info name are shown. A null country name
                                                // matches only items with a null country.
                                                if (it.country == appCacheRepository.getCountry(true)?.info?.name) {
                                                    filteredList.add(it)
                                                }
                                            }

                                            for (item in filteredList) {
                                                mAdapter.addItem(
                                                    item.run {
                                                        // Rebuilds the item in the Drug shape that
                                                        // DrugGenericAdapter takes. It copies the id, brand
                                                        // name, the id and name of the manufacturer,
                                                        // distributor and importer, rxNeeded, country and
                                                        // locale.
                                                        Drug(
                                                            id,
                                                            brandName,
                                                            Drug.Manufacturer(
                                                                manufacturer?.id,
                                                                manufacturer?.name
                                                            ),
                                                            Drug.Distributor(
                                                                distributor?.id,
                                                                distributor?.name
                                                            ),
                                                            Drug.Importer(
                                                                importer?.id,
                                                                importer?.name
                                                            ),
                                                            rxNeeded,
                                                            country,
                                                            locale
                                                        )
                                                    }
                                                )
                                            }
                                        }
                                    }
                                },
                                error = {
                                    isLoading = false
                                    if (it!!.code === ErrorCode.GetDrugListError) {
                                        // Drug-list errors are only written to the debug log, with
                                        // fallback text when the error has no message.
                                        AppUtils.debugLogFor(
                                            this@DrugManufacturerFragment.context,
                                            it.message ?: "Something went wrong"
                                        )
                                    } else {
                                        // Any other error is shown to the user.
                                        ErrorMessenger.showError(this@DrugManufacturerFragment.activity, it)
                                    }
                                }
                            )
                        }
                        System.gc()
                    }
                }
            })
        }

        // Load the first page
        requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE
        // Runs right away rather than waiting for a scroll, and fetches from offset 0.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            pelteMexRepository.getListDrug(
                0,
                30,
                arguments?.getInt("id")?:0,
                0
            ).fold(
                success = {
                    requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE

                    val genericResponse = it
                    val items = genericResponse?.items
                    if (items != null) {
                        // Set to the page size rather than the item count, so the next scroll
                        // request starts at 30 even if this page was shorter.
                        loadedCount = 30

                        if (items.size > 0) {
                            for (item in items) {
                                // The same country filter as later pages, applied inline.
                                if (item!!.country == appCacheRepository.getCountry(true)?.info?.name) {
                                    mAdapter.addItem(
                                        item.run {
                                            Drug(
                                                id,
                                                brandName,
                                                Drug.Manufacturer(
                                                    manufacturer?.id,
                                                    manufacturer?.name
                                                ),
                                                Drug.Distributor(
                                                    distributor?.id,
                                                    distributor?.name
                                                ),
                                                Drug.Importer(
                                                    importer?.id,
                                                    importer?.name
                                                ),
                                                rxNeeded,
                                                country,
                                                locale
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                },
                error = {
                    requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
                    if (it!!.code === ErrorCode.GetDrugListError) {
                        // The same split as later pages: drug-list errors go to the debug log,
                        // others to the user.
                        AppUtils.debugLogFor(requireContext(), it.message ?: "Something went wrong")
                    } else {
                        ErrorMessenger.showError(requireActivity(), it)
                    }
                }
            )
        }
    }
}

// The two outcomes of a repository call, as this screen's calls take them: the payload when there
// is no error, else the error.
private inline fun <T> AppResult<T>.fold(success: (T?) -> Unit, error: (AppError) -> Unit) =
    this.error.let { if (it == null) success(successPayload) else error(it) }
