/*
 * Loads the drugs of the class whose id is in the fragment arguments and fills the class screen
 * from them. The first item's class name goes into the class label, and items whose country
 * matches the cached country are added to mBrandAdapter as brand rows. On success or failure the
 * loading spinner is hidden, and a failure is only logged.
 */
package app.peltemex

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.normezo.R
import com.normezo.v5.screens.peltemex.DrugInformationClassFragment

/**
 * Get the drugs of the class from API with the id argument.
 */
suspend fun DrugInformationClassFragment.getDrugClass() {
    // Passes 0 and 1000 as the first two arguments and the class id fourth, with 0 third, which is
    // the reverse of the distributor calls that put their id third; a missing id becomes 0.
    val response = pelteMexRepository.getListDrug(0, 1000, 0, arguments?.getInt("id") ?: 0)
    if (response.error == null) {
        val drugResponse = response.successPayload
        drugResponse?.items?.let { items ->
            items.firstOrNull()?.let { itemClass ->
                requireView().findViewById<TextView>(R.id.tvClass).text =
                    itemClass.clazz?.name
                // When the list is empty the label keeps its prior visibility; a null class still
                // makes it visible with empty text.
                requireView().findViewById<TextView>(R.id.tvClass).visibility = View.VISIBLE
            }
        }

        /**
         * Show drug_tool brands
         */
        drugResponse?.items?.let { data ->
            if (data.isNotEmpty()) {
                /**
                 * Filter to items of the cached country
                 */
                val mDataList = data.filter {
                    // getCountry is called for each item, and when no country is cached only items
                    // with a null country pass, since null equals null.
                    it.country == appCacheRepository.getCountry(true)?.info?.name
                }

                for (items in mDataList) {
                    // The manufacturer, distributor and importer wrappers are always built,
                    // holding null id and name when the source part is null.
                    val generic = DrugGenericResponse.Drug(
                        id = items.id,
                        brandName = items.brandName,
                        manufacturer = DrugGenericResponse.Drug.Manufacturer(
                            items.manufacturer?.id,
                            items.manufacturer?.name
                        ),
                        distributor = DrugGenericResponse.Drug.Distributor(
                            items.distributor?.id,
                            items.distributor?.name,
                        ),
                        importer = DrugGenericResponse.Drug.Importer(
                            items.importer?.id,
                            items.importer?.name
                        ),
                        rxNeeded = items.rxNeeded,
                        country = items.country,
                        locale = items.locale
                    )
                    mBrandAdapter.addItem(generic)
                }

                // Header and list appear whenever the response had items, even if the country
                // filter kept none.
                requireView().findViewById<TextView>(R.id.tvBrandHeader).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvBrands).visibility =
                    View.VISIBLE
            }
        }
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
    } else {
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE

        // Errors reach only the debug log; the brand views stay hidden.
        AppUtils.debugLogFor(requireContext(), response.error?.message ?: "Something went wrong")
    }
}
