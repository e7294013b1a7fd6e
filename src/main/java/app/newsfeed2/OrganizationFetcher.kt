/*
 * Fetches up to 100 work-experience organization suggestions that match the activity's search text
 * and country, then fills the company AutoCompleteTextView. Names and ids are stored in two
 * parallel arrays on the activity, options and selectedIndices, which CompanyClickListener uses to
 * map a picked name back to its id. A network error is logged and other errors are shown through
 * ErrorMessenger. A success with no payload leaves the field unchanged.
 */
package app.newsfeed2

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.logging.AppUtils
import app.validation.errors.ErrorCode
import app.model.enums.ExperienceType
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.NewJobPostActivity
import kotlinx.coroutines.CoroutineScope

class OrganizationFetcher(
    private val activity: NewJobPostActivity,
    private val scope: CoroutineScope,
) {
    /**
     * Must run in a coroutine. The scope is used only as the class passed to the network error
     * log.
     */
    suspend fun fetch() {
        // A missing search text or country name is sent as an empty string.
        val response = activity.organizationRepository.getOrganizationSuggestions(
            experienceType = ExperienceType.WORK.description,
            partialName = activity.searchText ?: "",
            countryName = activity.appCacheRepository.getCountry(
                showDefaultUS = true
            )?.info?.name ?: "",
            perPage = 100,
        )

        response.error?.let { error ->
            when(error.code) {
                ErrorCode.NetworkError -> AppUtils.log(
                    activity,
                    scope::class.java,
                    Throwable(error.message.toString()),
                )
                else -> ErrorMessenger.showError(
                    activity = activity,
                    appError = error,
                )
            }
        }?: run {
            val organizations = response.successPayload

            // Both arrays are rebuilt at the list's size on every fetch, replacing the previous
            // suggestions. A missing name becomes "" and a missing id becomes 0, so the two arrays
            // stay index-aligned.
            organizations?.let { list ->
                activity.options = Array(list.size) { "" }
                activity.selectedIndices = IntArray(list.size)

                list.indices.forEach { i ->
                    activity.options?.set(i, list[i].name ?: "")
                    activity.selectedIndices?.set(i, list[i].id ?: 0)
                }

                // The adapter is given the same options array, so its entries match
                // selectedIndices by index.
                activity.findViewById<AutoCompleteTextView>(R.id.actvCompany)?.setAdapter(
                    ArrayAdapter(
                        activity,
                        R.layout.item_single_text,
                        activity.options!!,
                    )
                )

                activity.findViewById<AutoCompleteTextView>(R.id.actvCompany)
                    ?.onItemClickListener = CompanyClickListener(
                        activity = activity,
                    )
            }
        }
    }
}
