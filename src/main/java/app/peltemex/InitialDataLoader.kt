/*
 * Loads one batch of drugs for the id passed in the fragment's arguments and fills the fragment's
 * views with it. The manufacturer header comes from the first returned item, before any filtering.
 * Only items whose country equals the cached country are converted to DrugGenericResponse.Drug and
 * appended to mAdapter. loadedCount serves as both the page argument and a running total, so later
 * calls continue from the raw count already fetched.
 */
package app.peltemex

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse
import com.normezo.R

suspend fun DrugInformationManufacturerFragment.loadInitialData() {
    //Add products list
    val repoDrugDetails = pelteMexRepository.getListDrug(
        page = loadedCount,
        pageSize = 30,
        type = arguments?.getInt("id") ?: 0,
        status = 0
    )
    if (repoDrugDetails.error == null) {
        val response: DrugResponse? = repoDrugDetails.successPayload
        // If the payload or its items are null, nothing runs, and the progress bar and the list
        // keep their current visibility.
        response?.items?.run {
            if (this != null) {
                // getOrNull returns null for an empty list, so the manufacturer text and llMain
                // are only shown when at least one item came back. requireView throws if the
                // fragment has no view by then.
                val item = this.getOrNull(0)
                item?.let {
                    requireView().findViewById<TextView>(R.id.tvManufacturer).text = it.manufacturer?.name
                    requireView().findViewById<LinearLayout>(R.id.llMain).visibility = View.VISIBLE
                }
            }
            if (this.isNotEmpty()) {
                // loadedCount grows by the unfiltered size. For example, 30 returned items of
                // which 12 match the country still add 30.
                loadedCount += this.size
                //Filter countries
                val filteredList = arrayListOf<DrugResponse.Item>()
                this.forEach {
                    val country = appCacheRepository.getCountry(true)
                    // Both sides are nullable, so an item with no country is kept when the cached
                    // country name is also null.
                    if (it.country == country?.info?.name) {
                        filteredList.add(it)
                    }
                }
                filteredList.forEach {
                    mAdapter.addItem(
                        DrugGenericResponse.Drug(
                            id = it.id,
                            brandName = it.brandName,
                            manufacturer = DrugGenericResponse.Drug.Manufacturer(
                                id = it.manufacturer?.id,
                                name = it.manufacturer?.name
                            ),
                            distributor = DrugGenericResponse.Drug.Distributor(
                                id = it.distributor?.id,
                                name = it.distributor?.name
                            ),
                            importer = DrugGenericResponse.Drug.Importer(
                                id = it.importer?.id,
                                name = it.importer?.name
                            ),
                            rxNeeded = it.rxNeeded,
                            country = it.country,
                            locale = it.locale
                        )
                    )
                }

                // These calls use view?, unlike the requireView calls above, so they do nothing
                // instead of throwing when the view is gone.
                view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvProductsHeader)?.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rvProducts)?.visibility = View.VISIBLE
            } else {
                // An empty batch only hides the progress bar, which leaves the products header and
                // the list in their current state.
                view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
            }
        }

    } else {
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
        // The error code is matched by its position in the error enum
        when (repoDrugDetails.error?.code?.ordinal) {
            // Only the error whose code has ordinal 107 is written to the debug log without
            // showing anything. Every other error is shown to the user.
            107 -> {
                AppUtils.debugLogFor(requireContext(), repoDrugDetails.error?.message ?: "Something went wrong")
            }
            else -> {
                // This branch is reached only when error was non-null at the first check.
                ErrorMessenger.showError(requireActivity(), repoDrugDetails.error!!)
            }
        }
    }
}
