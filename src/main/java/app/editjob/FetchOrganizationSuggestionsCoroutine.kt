/*
 * Looks up organization name suggestions for a typed query in the cached country, runs the request
 * on the IO dispatcher and, back on the caller's dispatcher, replaces the company field's adapter
 * with the suggested names and opens the dropdown. It follows the same steps as the organization
 * fetch but is driven by the query given at construction and uses the activity itself, not the
 * application context, as the adapter context. Errors are shown unless they carry one excluded
 * code.
 */
package app.editjob

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse
import com.normezo.R
import com.normezo.v5.screens.main.jobs.EditJobActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchOrganizationSuggestionsCoroutine(
    private val activity: EditJobActivity,
    private val query: String
) {
    suspend fun run() {
        val group = activity.appCache.getGroup()
        // Throws when the cache has no country, because of the non-null assertion.
        val country = activity.appCache.getCountry(true)!!
        val result = withContext(Dispatchers.IO) {
            // Besides the literal kind, the query and the country name, the call passes the fixed
            // values 0 and 50, so every request uses the same two numbers whatever the query.
            activity.organizationRepository.getOrganizationSuggestions(
                "work",
                query,
                country.info.name,
                0,
                50
            )
        }
        // A null payload leaves the current adapter and dropdown as they are.
        val suggestions = result.successPayload
        if (suggestions != null) {
            activity.findViewById<AutoCompleteTextView>(R.id.actvCompany)
                .setAdapter<ArrayAdapter<String>>(
                    ArrayAdapter<String>(
                        activity, R.layout.item_single_text,
                        suggestions.map { it: OrganizationSuggestionResponse -> it.name })
                )
            activity.findViewById<AutoCompleteTextView>(R.id.actvCompany).showDropDown()
            activity.findViewById<AutoCompleteTextView>(R.id.actvCompany)
                .setOnItemClickListener(AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View, pos: Int, l: Long ->
                    val oldOganization = suggestions!![pos]
                })
        }
        if (result.error != null) {
            // this error code is not reported to the user
            if (result.error!!.code != ErrorCode.values()[16]) {
                ErrorMessenger.showError(activity, result.error!!)
            }
        }
    }
}
