/*
 * Loads the organizations for the cached group and country on the IO dispatcher, then, back on the
 * caller's dispatcher, fills the company field's dropdown with their names and opens it. The
 * activity supplies the cache, the repository and the views, so run has to be called from a
 * coroutine whose context may touch those views. The payload and the error are checked
 * independently, and the error is shown unless it carries one excluded code.
 */
package app.editjob

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.validation.errors.ErrorCode
import app.model.AppResult
import app.utils.ErrorMessenger
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.v5.screens.main.jobs.EditJobActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchOrganizationCoroutine(private val activity: EditJobActivity) {
    suspend fun run() {
        val group: GroupResponse? = activity.appCache.getGroup()
        // The true flag and the non-null assertion mean run throws if the cache has no country;
        // nothing below guards against that.
        val country: Country = activity.appCache.getCountry(true)!!
        var result: AppResult<*>
        result = withContext(Dispatchers.IO) {
            // Without a cached group the request is made with group id 0.
            val groupId = if (group != null) group.id else 0
            val emailDomains =
                activity.organizationRepository.getOrganizations(groupId, country.info.name, "work")
            emailDomains
        }
        // A null payload leaves the company list as it is.
        val organizations: List<Organization>? = result.successPayload
        if (organizations != null) {
            activity.findViewById<AutoCompleteTextView>(R.id.actvCompany)
                .setAdapter<ArrayAdapter<String>?>(
                    ArrayAdapter<String>(
                        activity.applicationContext, R.layout.item_single_text,
                        organizations.map { it: Organization -> it.name })
                )
            activity.findViewById<AutoCompleteTextView>(R.id.actvCompany).showDropDown()
            activity.findViewById<AutoCompleteTextView>(R.id.actvCompany)
                .setOnItemClickListener(AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View, pos: Int, l: Long ->
                    val oldOganization = organizations[pos]
                })
        }
        // This runs whether or not a payload arrived, so a result carrying both fills the list and
        // also reports the error.
        if (result.error != null) {
            // this error code is not reported to the user
            if (result.error!!.code != ErrorCode.values()[82]) {
                ErrorMessenger.showError(activity, result.error!!)
            }
        }
    }
}
