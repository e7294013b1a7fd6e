/*
 * Loads the next page of drugs for the same distributor id, starting from the offset left by
 * getInitial and earlier calls, and appends items of the cached country to mAdapter. isLoading is
 * cleared on both success and failure, so another page can be requested after either. It leaves
 * the heading and the spinner alone. A GetDrugListError is logged, and other errors go to
 * ErrorMessenger.
 */
package app.peltemex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.normezo.R

/**
 * Get more distributor from API with distributor id.
 */
suspend fun DrugInformationManufacturerFragment.getMore() {
    // offset advances only after a response arrives, so two calls started before either finishes
    // would both ask for the same page.
    val response = pelteMexRepository.getListDrug(offset, 30, arguments?.getInt("id", 0) ?: 0, 0)
    val error = response.error
    if (error == null) {
        // Cleared before the items are handled; an empty page leaves offset unchanged, so the next
        // call asks from the same offset again.
        isLoading = false

        val drugResponse = response.successPayload
        drugResponse?.items?.let { data ->
            if(data.isNotEmpty()){
                val totalSize = data.size
                // offset 30 plus a full page of 30 gives 60, whatever the country filter keeps.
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
                    // Appended after the rows from earlier pages.
                    mAdapter.addItem(drug)
                }

                requireView().findViewById<TextView>(R.id.tvProductsHeader).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvProducts).visibility = View.VISIBLE

            }
        }
    } else {
        // offset is unchanged on failure, so the next request repeats this page.
        isLoading = false
        when(error.code) {
            ErrorCode.GetDrugListError -> AppUtils.debugLogFor(requireContext(), response.error?.message ?: "Something went wrong")

            else -> ErrorMessenger.showError(requireActivity(), response.error)
        }
    }
}
