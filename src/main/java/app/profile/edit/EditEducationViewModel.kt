/*
 * Backs a screen for editing the user's education entries. On creation it loads the user's saved
 * education organizations, newest start date first, and only after that succeeds loads school
 * suggestions for the cached country. The UI observes read-only LiveData views of the
 * private-or-internal mutable fields. Before saving, the UI passes its edited rows to
 * validateOrganizations, which either reports the first missing or inconsistent field, asks to
 * dismiss when nothing changed, or emits success so the caller can call postOrganizations.
 * deleteOrganization removes single rows and reports the removed list position back through
 * mutablePostion.
 */
package app.profile.edit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.OrganizationRepository
import app.validation.errors.ErrorCode
import app.model.enums.ExperienceType
import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBatchBody
import com.peldalix.normezo.entity.http.request.organization.DeleteOrganizationBatchBody
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used only by showError to turn string resource ids into messages; both
 * repositories are called from coroutines on viewModelScope, with the blocking calls moved to
 * Dispatchers.IO.
 */
class EditEducationViewModel(
    val context: Context,
    val appCacheRepository: AppCache,
    val organizationRepository: OrganizationRepository
) : ViewModel() {
    // region VARIABLES

    internal val mutableOrganizations = MutableLiveData<List<Organization>>()
    /**
     * Holds the stored list loaded in init; validateOrganizations compares the adapter's rows
     * against it, so it stays null until the first load succeeds.
     */
    val organizations: LiveData<List<Organization>> = mutableOrganizations

    /**
     * Filled first by the blank-keyword query in init, then replaced by each successful
     * loadOrganizations call.
     */
    internal val mutableSuggestions = MutableLiveData<List<OrganizationSuggestionResponse>>()
    @JvmField
    val suggestions: LiveData<List<OrganizationSuggestionResponse>> = mutableSuggestions

    val mutableRefresh = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = mutableRefresh

    /**
     * Starts at -1, so no row position has been reported yet; deleteOrganization sets it to the
     * removed row's position after the server confirms the delete.
     */
    val mutablePostion: MutableLiveData<Int> = MutableLiveData(-1)

    // endregion VARIABLES

    // region LOADING

    internal val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Set true at the start of init and postOrganizations and set false when init or
     * deleteOrganization finishes.
     */
    val loading: LiveData<Boolean> = mutableLoading

    // endregion

    // region ERROR

    internal val mutableError = MutableLiveData<SingleUseValue<String>>()
    val error: LiveData<SingleUseValue<String>> = mutableError

    // endregion

    // region FAILURE

    internal val mutableFailure = MutableLiveData<SingleUseValue<AppError?>>()
    val failure: LiveData<SingleUseValue<AppError?>> = mutableFailure

    // endregion

    // region SUCCESS

    private val mutableSuccess = MutableLiveData<SingleUseValue<Unit>>()
    val success: LiveData<SingleUseValue<Unit>> = mutableSuccess

// endregion

    val mutableDismissRequest = MutableLiveData<SingleUseValue<Boolean>>()
    val dismissRequest: LiveData<SingleUseValue<Boolean>> = mutableDismissRequest

    /**
     * Loading is raised before the coroutine starts, so observers see the spinner even before the
     * first IO call returns.
     */
    init {
        mutableLoading.value = true

        viewModelScope.launch(Dispatchers.Main) {
            val organizationGet = withContext(Dispatchers.IO) {
                organizationRepository.getOrganizationsForUser(
                    "latest", appCacheRepository.getUser(true)?.id ?: 0, ExperienceType.EDUCATION.description
                )
            }

            if (organizationGet.error == null) {
                // Sorts the start dates as strings, descending; for example "2021-06-01" comes
                // before "2019-09-01", and a null start date becomes "" and sorts last.
                val newList = organizationGet.successPayload!!.sortedByDescending { item -> item.startDate.orEmpty() }
                mutableOrganizations.value = newList

                // Suggestions are requested only after the organizations load succeeds; if that
                // load fails, the suggestions stay unset.
                val organizationSuggestionsGet = withContext(Dispatchers.IO) {
                    organizationRepository.getOrganizationSuggestions(
                        "", appCacheRepository.getCountry(true)?.info?.name.orEmpty(), ExperienceType.EDUCATION.description)
                }
                if (organizationSuggestionsGet.error == null) {
                    mutableSuggestions.value = organizationSuggestionsGet.successPayload!!
                } else {
                    mutableError.value = SingleUseValue(organizationSuggestionsGet.error!!.message.orEmpty())
                }

            } else {
                // Only GET_USER_ORGANIZATIONS_ERROR is shown as a message; any other error code is
                // passed on whole as a failure.
                if (organizationGet.error!!.code == ErrorCode.GET_USER_ORGANIZATIONS_ERROR)
                    mutableError.value = SingleUseValue(organizationGet.error!!.message.orEmpty())
                else
                    mutableFailure.value = SingleUseValue(organizationGet.error!!)
            }

            // Reached on every branch, so loading clears whether the calls succeed or fail.
            mutableLoading.value = false
        }
    }

    /** Suggestions for the school typed so far (the autocomplete of an education row). */
    fun loadOrganizations(keyword: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                organizationRepository.getOrganizationSuggestions(
                    keyword, appCacheRepository.getCountry(true)?.info?.name.orEmpty(), ExperienceType.EDUCATION.description)
            }
            // Errors are ignored here: a result without a payload leaves the current suggestions
            // unchanged.
            result.successPayload?.let { mutableSuggestions.value = it }
        }
    }

    /**
     * Emits exactly one outcome: dismissRequest(false) for an empty list, for all-blank rows with
     * nothing stored, or for valid but unchanged rows; an error message for the first invalid
     * field; or success for valid rows that differ from the stored list.
     */
    fun validateOrganizations(listFromAdapter: ArrayList<Organization>) {
        if (listFromAdapter.isEmpty()) mutableDismissRequest.value = SingleUseValue(false)
        else
            if (listFromAdapter.all { it.isEmptyOrganization() } && mutableOrganizations.value?.isEmpty() == true)
                mutableDismissRequest.value = SingleUseValue(false)
            else {
                // When nothing is stored yet, any non-blank row counts as new; oldList is then
                // empty, so the loop below leaves this true.
                var hasNewUpdate = mutableOrganizations.value?.isEmpty() == true
                val oldList = mutableOrganizations.value.orEmpty()
                // Compares rows by index, so reordering the same entries counts as a change.
                for (index in oldList.indices) {
                    if (index < listFromAdapter.size) {
                        val newOrganization = listFromAdapter[index]
                        val oldOrganization = oldList[index]
                        // The value is overwritten at each index, but the break below stops at the
                        // first differing row, so one change is enough to keep it true.
                        hasNewUpdate = newOrganization.position != oldOrganization.position ||
                                newOrganization.name != oldOrganization.name ||
                                newOrganization.course != oldOrganization.course ||
                                newOrganization.location?.country?.name != oldOrganization.location?.country?.name ||
                                newOrganization.location?.province != oldOrganization.location?.province ||
                                newOrganization.location?.city != oldOrganization.location?.city ||
                                newOrganization.startDate != oldOrganization.startDate ||
                                newOrganization.endDate != oldOrganization.endDate ||
                                newOrganization.isCurrent != oldOrganization.isCurrent
                        if (hasNewUpdate) break
                    }
                }
                // Rows added to or dropped from the stored list are always a change.
                if (listFromAdapter.size != oldList.size) {
                    hasNewUpdate = true
                }

                var canContinue = true
                // Checks rows in order and stops at the first failing check, so only one error
                // message is emitted per call, in the order name, attainment, country, province,
                // city, start date, end date, then date order.
                for (i in 0 until listFromAdapter.size) {
                    val newOrganization = listFromAdapter[i]

                    // Because isEmptyText is false for null, a null field passes these required
                    // checks; only an empty string fails.
                    if (newOrganization.name.isEmptyText()) {
                        showError(R.string.error_required_schoolname)
                        canContinue = false
                        break
                    }

                    if (newOrganization.position.isEmptyText()) {
                        showError(R.string.error_required_educational_attainment)
                        canContinue = false
                        break
                    }

                    if (newOrganization.location?.country?.name.isEmptyText()) {
                        showError(R.string.error_required_country)
                        canContinue = false
                        break
                    }

                    if (newOrganization.location?.province.isEmptyText()) {
                        showError(R.string.error_required_province)
                        canContinue = false
                        break
                    }

                    if (newOrganization.location?.city.isEmptyText()) {
                        showError(R.string.error_required_city)
                        canContinue = false
                        break
                    }

                    if (newOrganization.startDate.isEmptyText()) {
                        showError(R.string.required_addstartdate)
                        canContinue = false
                        break
                    }

                    if (newOrganization.endDate.isEmptyText()) {
                        showError(R.string.required_addenddate)
                        canContinue = false
                        break
                    }

                    // An unparseable date becomes null and skips the order check below instead of
                    // raising an error.
                    val startDate = try {
                        org.joda.time.DateTime.parse(newOrganization.startDate)
                    } catch (e: Exception) {
                        null
                    }

                    val endDate = try {
                        org.joda.time.DateTime.parse(newOrganization.endDate)
                    } catch (e: Exception) {
                        null
                    }

                    // For example, a start of "2020-09-01" and an end of "2019-06-01" fails, while
                    // equal dates pass.
                    if (startDate != null && endDate != null && startDate > endDate) {
                        showError(R.string.error_datestarthigherthanend)
                        canContinue = false
                        break
                    }

                }

                // A validation error suppresses both success and dismiss, so the user stays on the
                // screen with the message.
                if (canContinue)
                    if (hasNewUpdate)
                        mutableSuccess.value = SingleUseValue(Unit)
                    else
                        mutableDismissRequest.value = SingleUseValue(false)
            }
    }

    /**
     * Saves the entries: new ones (no id yet) are added, the others updated. The screen closes
     * when the save succeeds (dismissRequest true).
     */
    fun postOrganizations(organizations: List<Organization>) {
        // Builds one batch body per row; an id of 0 or below is sent as null (for example, id 0
        // becomes null and id 42 stays 42), and the remaining fields are copied across as they
        // are.
        val batch = ArrayList<CreateOrganizationBatchBody.Organizations>()
        organizations.forEach {
            batch.add(
                CreateOrganizationBatchBody.Organizations(
                    if (it.id <= 0) null else it.id,
                    CreateOrganizationBatchBody.Organizations.Organization(
                        it.name, it.type, it.location?.country?.name, it.location?.province, it.location?.city, it.nature
                    ),
                    it.isCurrent, it.startDate, it.endDate, it.description, it.position, null, it.course
                )
            )
        }
        mutableLoading.value = true
        // Hands both the original rows and the built batch to postOrganizationBatch.
        viewModelScope.launch(Dispatchers.Main) { postOrganizationBatch(organizations, batch) }
    }

    // Deletes one organization and, once the server confirms, reports its list position
    fun deleteOrganization(id: Int, position: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                organizationRepository.deleteOrganizationBatch(
                    DeleteOrganizationBatchBody(listOf(DeleteOrganizationBatchBody.Organization(id)))
                )
            }
            // Waits one second after the response before acting on it or clearing loading.
            delay(1000L)

            val error = result.error
            if (error == null) {
                // Only a non-empty response whose first entry reports success logs the analytics
                // event and publishes the position; an empty list or a false flag changes nothing
                // but the loading flag.
                if (!result.successPayload?.data.isNullOrEmpty()) {
                    if (result.successPayload?.data?.getOrNull(0)?.success == true) {
                        val map = HashMap<String, Any>()
                        map["affiliation_id"] = id
                        Analytics.logEvent("education_delete", map)
                        mutablePostion.value = position
                    }
                }
            } else {
                when (error.code) {
                    // This error code gets a fixed generic message; every other code is passed on
                    // whole as a failure.
                    ErrorCode.DeleteOrganizationBatchError -> mutableError.value = SingleUseValue("Something went wrong.")
                    else -> mutableFailure.value = SingleUseValue(result.error)
                }
            }

            // Runs after every outcome, including an unconfirmed delete.
            mutableLoading.value = false
        }
    }

    // region VIEW LOGIC

    private fun showError(id: Int) {
        // Resolves the resource through the context passed to the constructor and publishes it on
        // the same error stream that repository errors use.
        val errorMessage = context.getString(id)
        mutableError.value = SingleUseValue(errorMessage)
    }

    // True only for a non-null, empty string
    private fun String?.isEmptyText(): Boolean {
        return this != null && this.isEmpty() == true
    }

    /**
     * True only when all six fields are non-null empty strings; a null in any of them makes the
     * row count as non-blank.
     */
    private fun Organization.isEmptyOrganization(): Boolean {
        return this.name.isEmptyText() &&
                this.position.isEmptyText() &&
                this.location?.country?.name.isEmptyText() &&
                this.location?.province.isEmptyText() &&
                this.location?.city.isEmptyText() &&
                this.description.isEmptyText()
    }

    // endregion VIEW LOGIC

    // region FACTORY

    class Factory(
        private val context: Context,
        private val appCacheRepository: AppCache,
        private val organizationRepository: OrganizationRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts EditEducationViewModel or any supertype of it; any other class throws
            // IllegalArgumentException.
            if (!modelClass.isAssignableFrom(EditEducationViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel class")

            // The cast is unchecked but matches the isAssignableFrom check above.
            @Suppress("UNCHECKED_CAST")
            return EditEducationViewModel(
                context = context,
                appCacheRepository = appCacheRepository,
                organizationRepository = organizationRepository
            ) as T
        }
    }

    // endregion


    /** The factory under the name the generated providers use (app/di3's EditEducationViewModelProvider). */
    class EditEducationViewModelFactory(
        context: Context,
        appCacheRepository: AppCache,
        organizationRepository: OrganizationRepository
    ) : ViewModelProvider.Factory by Factory(context, appCacheRepository, organizationRepository)

}
