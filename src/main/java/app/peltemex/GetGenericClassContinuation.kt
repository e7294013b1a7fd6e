/*
 * Loads one drug by the drugId argument and lists the distinct generics of its forms in mAdapter.
 * One generic is taken per form, duplicates are dropped by id keeping the first, and the rest are
 * converted into the adapter's Generic type in form order. A GetDrugByIdError is only logged,
 * while any other error goes to ErrorMessenger.
 */
package app.peltemex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.R
import com.normezo.v5.screens.peltemex.DrugInformationClassFragment

/**
 * Get generic class from API with drugId.
 */
suspend fun DrugInformationClassFragment.getGenericClass() {
    // The second argument is passed as true; a missing drugId becomes 0.
    val response = pelteMexRepository.getDrugById(drugId = arguments?.getInt("drugId") ?: 0,true)
    val error = response.error
    if (error == null) {
        val drugByIdGenericResponse = response.successPayload
        drugByIdGenericResponse?.form?.let { item ->

            /**
             * Show drug_tool generics
             */
            if(item.isNotEmpty()){

                val genericList = mutableListOf<DrugByIdResponse.Form.Generic?>()

                for(forms in item){
                    // A form without a generic adds null here, and the dedupe below handles it.
                    genericList.add(forms.generic)
                }

                // Dedupe the generics
                val uniqueGenerics = mutableListOf<DrugByIdResponse.Form.Generic?>()
                val seen = mutableSetOf<Any?>()

                for (generic in genericList) {
                    // add returns false for an id already seen, so only the first generic per id
                    // is kept: ids 5, 7, 5 become 5, 7. Null generics and generics with a null id
                    // share the null key, so only the first of them stays.
                    if (seen.add(generic?.id)) {
                        uniqueGenerics.add(generic)
                    }
                }


                for(generics in uniqueGenerics){
                    // A null entry still becomes a Generic with every field null.
                    val generic = DrugByIdResponse.Generic(
                        id = generics?.id,
                        name = generics?.name,
                        country = generics?.country,
                        locale = generics?.locale
                    )
                    mAdapter.addItem(generic)
                }

                // Shown whenever the drug had any forms, even if all of them lacked a generic.
                view?.findViewById<TextView>(R.id.tvGenericsHeader)?.visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvGenerics).visibility = View.VISIBLE
            }
        }
    } else {
        when(error.code) {
            ErrorCode.GetDrugByIdError -> {
                AppUtils.debugLogFor(requireContext(), response.error?.message ?: "Something went wrong")
            }
            else -> ErrorMessenger.showError(requireActivity(), response.error)
        }
    }
}
