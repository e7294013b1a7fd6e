/*
 * Loads one generic drug by id from the repository and fills the fragment's detail screen with it.
 * On success, each section (name, indications link, classes and brands) is shown only when its
 * data is present and, for the lists, non-empty. Sections without data keep their current
 * visibility. Both branches hide the progress bar, and on failure the error is either logged or
 * shown to the user.
 */
package app.peltemex

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.peltemex.DrugInformationGenericFragment

suspend fun DrugInformationGenericFragment.loadGeneric(genericId: Int) {
    val result = pelteMexRepository.getGenericDrug(genericId)

    /** On success */
    if (result.error == null) {
        // successPayload may still be null, so each field below is read through r?.
        val r = result.successPayload

        // Generic
        val generic = r?.name
        if (generic != null) {
            requireView().findViewById<TextView>(R.id.tvGeneric).text = generic
            requireView().findViewById<TextView>(R.id.tvGeneric).visibility = View.VISIBLE
        }

        // Indications link
        val linkUrl = r?.webViewUrl
        // A null or empty URL leaves the indications header and row as they were, with no click
        // listener set here.
        if (linkUrl != null) {
            if (linkUrl.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tvIndicationsHeader).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlIndications).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlIndications).setOnClickListener(UrlClickListener(linkUrl, genericId, this@loadGeneric))
            }
        }

        // Classes
        val classes = r?.classes
        if (classes != null && !classes.isEmpty()) {
            // The list is copied into a new ArrayList before it is handed to the adapter.
            mGenericClassAdapter.addItems(ArrayList(classes))
            requireView().findViewById<TextView>(R.id.tvAtcHeader).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvClasses).visibility = View.VISIBLE
        }

        // Brands
        val brands = r?.drugs
        if (brands != null && !brands.isEmpty()) {
            mBrandAdapter.addItems(ArrayList(brands))
            requireView().findViewById<TextView>(R.id.tvBrandHeader).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvBrands).visibility = View.VISIBLE
        }

        // Stop loading
        view?.findViewById<ProgressBar>(R.id.pbLoading)
            ?.setVisibility(View.GONE)

    /** On failure */
    } else {
        // Stop loading
        view?.findViewById<ProgressBar>(R.id.pbLoading)
            ?.setVisibility(View.GONE)

        // Handle error code: the code at ordinal 109 is reported with its own message
        if (result.error?.code?.ordinal == 109) {
            // A fixed message is used when the error carries none.
            AppUtils.debugLogFor(context, result.error?.message ?: "Something went wrong")
        } else {
            ErrorMessenger.showError(activity, result.error)
        }
    }
}
