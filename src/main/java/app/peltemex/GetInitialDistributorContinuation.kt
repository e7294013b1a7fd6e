/*
 * Loads the first page of drugs for the distributor id in the fragment arguments and starts the
 * paging that getMore continues. The shared offset field chooses the page and grows by the number
 * of items received. The first item's distributor name fills the heading, and items of the cached
 * country are appended to mAdapter. On failure the spinner is hidden; a GetDrugListError is only
 * logged, while any other error goes to ErrorMessenger.
 */
package app.peltemex

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.normezo.R

/**
 * Get initial distributor from API with distributor id.
 */
suspend fun DrugInformationManufacturerFragment.getInitial() {
    // Asks for 30 items from the current offset, with the distributor id third and 0 fourth.
    // offset is not reset here, so it must hold the start value before this call.
    val response =
        pelteMexRepository.getListDrug(offset, 30, arguments?.getInt("id", 0) ?: 0, 0)
    if (response.error == null) {
        val drugResponse = response.successPayload
        drugResponse?.items?.let { item ->
            item.getOrNull(0)?.let { itemDistributor ->
                itemDistributor.distributor?.name?.let { results ->
                    requireView().findViewById<TextView>(R.id.tvManufacturer).text =
                        results
                    // llMain is shown only when the first item has a distributor name, and
                    // otherwise keeps its prior visibility.
                    requireView().findViewById<LinearLayout>(R.id.llMain).visibility =
                        View.VISIBLE
                }
            }
        }

        /**
         * Show drug_tool brands
         */
        drugResponse?.items?.let { data ->
            if (data.isNotEmpty()) {
                val totalSize = data.size
                // The offset grows by the count received, not the count kept, so 30 items with 12
                // matching the country still move offset from 0 to 30 and the next page begins
                // right after this one.
                offset += totalSize

                /**
                 * Filter to items of the cached country
                 */
                val mDataList = data.filter {
                    it.country == appCacheRepository.getCountry(true)?.info?.name
                }

                for (drugs in mDataList) {
                    val drug = DrugGenericResponse.Drug(
                        id = drugs.id,
                        brandName = drugs.brandName,
                        manufacturer = DrugGenericResponse.Drug.Manufacturer(
                            drugs.manufacturer?.id,
                            drugs.manufacturer?.name
                        ),
                        distributor = DrugGenericResponse.Drug.Distributor(
                            drugs.distributor?.id,
                            drugs.distributor?.name,
                        ),
                        importer = DrugGenericResponse.Drug.Importer(
                            drugs.importer?.id,
                            drugs.importer?.name
                        ),
                        rxNeeded = drugs.rxNeeded,
                        country = drugs.country,
                        locale = drugs.locale
                    )
                    // Items are appended after any rows already in the adapter.
                    mAdapter.addItem(drug)
                }

                requireView().findViewById<TextView>(R.id.tvProductsHeader).visibility =
                    View.VISIBLE
                // Shown whenever the page had items, even if none matched the country.
                requireView().findViewById<RecyclerView>(R.id.rvProducts).visibility =
                    View.VISIBLE
            }
        }

        // view? skips the update if the fragment no longer has a view, whereas the requireView
        // calls above would throw in that case.
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
    } else {
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
        when (response.error?.code) {
            ErrorCode.GetDrugListError -> AppUtils.debugLogFor(
                requireContext(), response.error?.message ?: "Something went wrong"
            )

            else -> ErrorMessenger.showError(requireActivity(), response.error)
        }
    }
}
