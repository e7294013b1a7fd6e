/*
 * Loads one drug by the id in the fragment's arguments and fills the brand information screen from
 * the result. run is a suspend function, so it has to be called from a coroutine. It reads through
 * the fragment's repository and writes to the fragment's views, its form fields and its form
 * adapter, and it also refills the shared AppState.drugList. On error it hides the loader and
 * either logs or shows the error. On success each section is made visible only when its response
 * field is present, and every view lookup goes through fragment.view?, so a fragment with no view
 * skips the UI updates.
 */
package app.peltemex

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.misc.AppState
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.R
import com.normezo.v5.screens.peltemex.DrugInformationBrandFragment
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Keeps no state of its own; everything it reads or changes lives on the fragment or on AppState.
 */
class GetBrandCoroutine(private val fragment: DrugInformationBrandFragment) {

    suspend fun run() {
        // When the "id" argument or the arguments bundle is missing, the id falls back to 0 and is
        // still sent to the repository.
        val result = fragment.pelteMexRepository.getDrugById(fragment.arguments?.getInt("id") ?: 0, true)

        // Error Handling
        // - Handle potential errors
        if (result.error != null) {

            // Hide Loader(s)
            fragment.view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE

            // The response code with ordinal 110 shows the error message directly
            if(result.error?.code?.ordinal == 110) {

                // This branch hands the message to the debug logger instead of ErrorMessenger,
                // with a fixed text when the error has no message.
                AppUtils.debugLogFor(fragment.context, result.error?.message ?: "Something went wrong")

            } else {

                // Show Error
                ErrorMessenger.showError(fragment.activity, result.error)

            }


        } else { // Success

            val response = result.successPayload

            if(response?.brandName != null) { // Brand
                fragment.view?.findViewById<TextView>(R.id.tvBrand)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvBrand)?.text = response.brandName
            }

            if(response?.drugClass != null) { // Class
                // formIndex, formPosition and formCount take the id of the class, manufacturer and
                // distributor, and become 0 when that id is null.
                fragment.formIndex = response.drugClass!!.id ?: 0

                fragment.view?.findViewById<TextView>(R.id.tvAtcHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<RelativeLayout>(R.id.rlClass)?.visibility = View.VISIBLE

                fragment.view?.findViewById<TextView>(R.id.tvClass)?.text = response.drugClass!!.name
            }

            if(response?.manufacturer != null) { // Manufacturer
                fragment.formPosition = response.manufacturer!!.id ?: 0

                fragment.view?.findViewById<TextView>(R.id.tvProducerHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<RelativeLayout>(R.id.rlProducer)?.visibility = View.VISIBLE

                fragment.view?.findViewById<TextView>(R.id.tvProducer)?.text = response.manufacturer!!.name
            }

            if(response?.pregnancyAndBreastfeeding != null) { // Pregnancy & Breastfeeding
                fragment.view?.findViewById<TextView>(R.id.tvPregnancyHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvPregnancy)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvPregnancy)?.text = response.pregnancyAndBreastfeeding
            }

            if(response?.distributor != null) { // Registered By
                fragment.formCount = response.distributor!!.id ?: 0

                fragment.view?.findViewById<TextView>(R.id.tvRegisteredHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<RelativeLayout>(R.id.rlRegisteredBy)?.visibility = View.VISIBLE

                fragment.view?.findViewById<TextView>(R.id.tvRegisteredBy)?.text = response.distributor!!.name
            }

            if(response?.notes != null) { // Notes
                fragment.view?.findViewById<TextView>(R.id.tvNotesHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvNotes)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvNotes)?.text = response.notes
            }

            if(response?.generics != null && response.generics!!.size > 0) { // Generics
                fragment.view?.findViewById<TextView>(R.id.tvGenericsHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvGenerics)?.visibility = View.VISIBLE


                val tempList: ArrayList<DrugByIdResponse.Form.Generic?> = arrayListOf()

                // The section is shown only when generics is non-empty, while the names listed
                // come from each form's generic, one entry per form, nulls included.
                for (form in response.form.orEmpty()) {
                    tempList.add(form.generic)
                }

                val genericsStringList = ArrayList<String>()

                // Cleared before refilling so it holds only this drug's generics, in the same
                // order as genericsStringList.
                AppState.drugList.clear()
                val seen = mutableSetOf<Int?>()
                // seen.add returns false for an id already added, so only the first generic per id
                // is kept: ids 5, 5, 7 give 5, 7. Null generics and null ids count as a null id,
                // so only the first of them survives.
                val genericsList = tempList.filter { seen.add(it?.id) }

                for(value in genericsList) {

                    // A nameless generic still adds an empty string so that both lists keep
                    // matching indices.
                    val genericName = value?.name ?: ""

                    genericsStringList.add(genericName)
                    AppState.drugList.add(DrugByIdResponse.Generic(value?.id, value?.name, value?.country, value?.locale))

                }

                fragment.view?.findViewById<TextView>(R.id.tvGenerics)?.text = TextUtils.join(", ", genericsStringList)
                // The listener gets the names and the deduplicated generics in matching order.
                fragment.view?.findViewById<TextView>(R.id.tvGenerics)?.setOnClickListener(GenericsClickListener(genericsStringList, genericsList, fragment))

            }

            if(response?.form != null && response.form!!.size > 0) { // Forms
                fragment.view?.findViewById<TextView>(R.id.tvFormHeader)?.visibility = View.VISIBLE
                fragment.view?.findViewById<RecyclerView>(R.id.rvForms)?.visibility = View.VISIBLE

                for (form in response.form!!) {
                    if (form.quantityText != null) {
                        val pattern = Pattern.compile(";")
                        pattern.matcher(form.quantityText).replaceAll("\n")
                    }

                    // Forms without packaging never reach the adapter.
                    if(form.packaging != null) {
                        var allow = false

                        // Scans the adapter's current items, so a form is skipped when an item
                        // with the same packageForm is already there. For example, two forms
                        // packaged as the same packageForm add only the first, and items from an
                        // earlier run also block matches.
                        for(f in fragment.mFormAdapter.items)
                        {
                            if(form.packaging!!.packageForm == f?.packaging?.packageForm)
                            {
                                allow = true
                            }
                        }

                        if(!allow)
                        {
                            fragment.mFormAdapter.addItem(form)
                        }
                    }
                }
            }

            // Hide Loader(s)
            fragment.view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE

        }
    }

}
