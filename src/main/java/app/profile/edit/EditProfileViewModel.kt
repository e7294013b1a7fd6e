/*
 * Holds the edit-profile screen's work and education list and decides whether an edited list may
 * be saved. On creation it loads the user's education and then work organizations into
 * organizationsData, with loadingData set around the load and any repository error sent as a
 * SingleUseValue. The screen later passes its adapter rows to validateOrganizations, which
 * compares them by index against the loaded list and posts one of validity, errorMessage or
 * saveSuccess. searchOrganizations feeds the work-row autocomplete. Each read-only LiveData is a
 * getter over the MutableLiveData of the same stem.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.SingleUseValue
import app.model.AppError
import app.model.enums.ExperienceType
import app.prefs.StringProvider
import app.repository.AppCache
import app.repository.OrganizationRepository
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditProfileViewModel(private val resourceComponent : StringProvider,
                                val appCacheRepository: AppCache,
                                val organizationRepository : OrganizationRepository)
    : ViewModel() {

    /**
     * Exposes the injected StringProvider. validateOrganizations uses this same instance to build
     * its messages.
     */
    val resources: StringProvider get() = resourceComponent

    val organizationsData = MutableLiveData<List<Organization>>()
    val organizations: LiveData<List<Organization>> get() = organizationsData
    val suggestionsData = MutableLiveData<List<OrganizationSuggestionResponse>>()
    val suggestions : LiveData<List<OrganizationSuggestionResponse>> get() = suggestionsData
    val completionData = MutableLiveData<Unit>()
    val completion : LiveData<Unit> get() = completionData

    /**
     * Starts at -1 rather than unset, so an observer receives a value as soon as it subscribes.
     */
    val selectedPosition = MutableLiveData<Int>(-1)
    val loadingData = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean> get() = loadingData
    /**
     * Carries a ready-to-show message from validation. The error field below carries an AppError
     * from loading.
     */
    val errorMessageData = MutableLiveData<SingleUseValue<String>>()
    val errorMessage : LiveData<SingleUseValue<String>> get() = errorMessageData
    val errorData = MutableLiveData<SingleUseValue<AppError>>()
    val error : LiveData<SingleUseValue<AppError>> get() = errorData

    private val saveSuccessData = MutableLiveData<SingleUseValue<Unit>>()
    val saveSuccess: LiveData<SingleUseValue<Unit>> get() = saveSuccessData

    val validityData = MutableLiveData<SingleUseValue<Boolean>>()
    val validity: LiveData<SingleUseValue<Boolean>> get() = validityData

    init {
        // Set synchronously in the constructor, before the coroutine runs, so the first observer
        // already sees true.
        loadingData.value = true
        viewModelScope.launch(Dispatchers.Main) {
            // Education is fetched first and work only if that succeeds, so one error stops the
            // rest and leaves the list unset.
            val (educationList, educationError) = organizationRepository.getOrganizationsForUser("latest", appCacheRepository.getUser(true)?.id ?: 0, ExperienceType.EDUCATION.description)
            if(educationError != null) errorData.value = SingleUseValue(educationError)
            else {
                val (workList, workError) = organizationRepository.getOrganizationsForUser("latest", appCacheRepository.getUser(true)?.id ?: 0, ExperienceType.WORK.description)
                if(workError != null) errorData.value = SingleUseValue(workError)
                else {
                    // Order is education then work; validateOrganizations compares by index, so
                    // the adapter must keep this order.
                    val list = (educationList ?: listOf()) + (workList ?: listOf())
                    // Example: two education rows and one work row give a three-item list, with
                    // education at indexes 0 and 1 and work at 2. A null list from either call
                    // counts as empty.
                    organizationsData.value = list
                }
            }
            // Reached whether the load succeeded or stopped at an error, so loading ends false in
            // both cases.
            loadingData.value = false
        }
    }

    /** Suggestions for the company typed so far (the autocomplete of a work row). */
    suspend fun searchOrganizations(keyword: String) {
        // The suggestion call runs on IO, and the result is handled back in the caller's context.
        // A missing cached country sends an empty country name. Because LiveData's setValue needs
        // the main thread, callers must use a main-thread coroutine.
        val result = kotlinx.coroutines.withContext(Dispatchers.IO) {
            organizationRepository.getOrganizationSuggestions(
                keyword, appCacheRepository.getCountry(true)?.info?.name.orEmpty(), ExperienceType.WORK.description)
        }
        // A failed search leaves the previous suggestions in place, since only a non-null
        // successPayload is published.
        result.successPayload?.let { suggestionsData.value = it }
    }

    /**
     * Publishes exactly one outcome: false validity when nothing is saveable or unchanged, an
     * error message for the first failing field, or saveSuccess when valid and changed.
     */
    fun validateOrganizations(listFromAdapter: ArrayList<Organization>) {
        // flag indicating changes have been made
        var dataChanged = false
        if (listFromAdapter.isEmpty()) {
            validityData.value = SingleUseValue(false)
            return
        }
        else if (listFromAdapter.all { isBlankOrganization(it) } && organizationsData.value?.size == 0) {
            // All-blank rows count as nothing to save only when the loaded list is empty. A null
            // organizationsData, as before the load finishes or after it fails, does not match
            // size == 0.
            validityData.value = SingleUseValue(false)
            return
        }
        else if (organizationsData.value?.size == 0) {
            // An empty loaded list with at least one non-blank row counts as a change.
            dataChanged = true
        }

        // compare each element
        for (i in 0 until (organizationsData.value ?: listOf()).size) {
            if (i < listFromAdapter.size && !dataChanged) {
                val org = listFromAdapter[i]
                // The adapter row is passed first, and the loaded row goes in as fromAdapter.
                dataChanged = !sameOrganization(org, organizationsData.value?.get(i))
            }
            else {
                break
            }
        }

        // easy check to see if size has changed w/o investigating further
        if (listFromAdapter.size != (organizationsData.value?.size ?: 0)) {
            // Catches added or removed rows, which the index loop misses when one list is a prefix
            // of the other. Example: loaded [A] against adapter [A, C] gives sizes 2 and 1.
            dataChanged = true
        }

        // validate each organization
        var valid = true
        // Rows are checked in order. Only the first failing field of the first failing row is
        // reported, in the order company, position, nature, country, province, city, start date,
        // end date.
        for (organization in listFromAdapter) {
            // A null field passes; only an empty string is rejected.
            if (organization.name?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_required_company))
                valid = false
                break
            }
            if (organization.position?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_required_position))
                valid = false
                break
            }
            if (organization.nature?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_required_business_nature))
                valid = false
                break
            }
            if (organization.location?.country?.name?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_required_country))
                valid = false
                break
            }
            if (organization.location?.province?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_required_province))
                valid = false
                break
            }
            if (organization.location?.city?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_required_city))
                valid = false
                break
            }
            if (organization.startDate?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.required_addstartdate))
                valid = false
                break
            }
            if (organization.endDate?.isEmpty() == true) {
                errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.required_addenddate))
                valid = false
                break
            }

            // Unparseable dates stay null and skip the order check rather than failing validation.
            var startDate : org.joda.time.DateTime? = null
            var endDate : org.joda.time.DateTime? = null
            try {
                startDate = org.joda.time.DateTime.parse(organization.startDate)
            } catch(t : Exception) { }
            try {
                endDate = org.joda.time.DateTime.parse(organization.endDate)
            } catch (t : Exception) { }
            if (startDate != null && endDate != null) {
                // Equal start and end dates are allowed; only start after end is rejected.
                if (startDate.compareTo(endDate) > 0) {
                    errorMessageData.value = SingleUseValue(resourceComponent.getString(R.string.error_datestarthigherthanend))
                    valid = false
                    break
                }
            }
        }
        // When validation fails, only errorMessage has been posted and validity is not sent.
        if (valid) {
            // all validation passed
            if (dataChanged) {
                saveSuccessData.value = SingleUseValue(Unit)
            }
            else {
                // Valid but unchanged means nothing to save, so it is reported as false validity,
                // the same as an empty list.
                validityData.value = SingleUseValue(false)
            }
        }
    }

    /**
     * All seven fields must be non-null and empty; dates and isCurrent are ignored, so a row with
     * only dates set still counts as blank.
     */
    private fun isBlankOrganization(organization: Organization): Boolean {
        return (organization.name?.isEmpty() == true &&
                organization.position?.isEmpty() == true &&
                organization.nature?.isEmpty() == true &&
                organization.location?.country?.name?.isEmpty() == true &&
                organization.location?.province?.isEmpty() == true &&
                organization.location?.city?.isEmpty() == true &&
                organization.description?.isEmpty() == true)
    }

    // whether both organizations hold the same values
    private fun sameOrganization(organization: Organization, fromAdapter: Organization?): Boolean {
        // Compares ten fields by equality, with the country matched by its name only. A null
        // second row makes every comparison run against null, so it matches only a row whose
        // compared fields are all null.
        return (organization.position == fromAdapter?.position &&
                organization.name == fromAdapter?.name &&
                organization.nature == fromAdapter?.nature &&
                organization.location?.country?.name == fromAdapter?.location?.country?.name &&
                organization.location?.province == fromAdapter?.location?.province &&
                organization.location?.city == fromAdapter?.location?.city &&
                organization.startDate == fromAdapter?.startDate &&
                organization.endDate == fromAdapter?.endDate &&
                organization.isCurrent == fromAdapter?.isCurrent &&
                organization.description == fromAdapter?.description)
    }

    /**
     * Builds EditProfileViewModel from the given StringProvider, cache and repository. Any class
     * that is neither EditProfileViewModel nor a supertype of it throws IllegalArgumentException.
     */
    class EditProfileViewModelFactory(private val resources : StringProvider, private val appCache : AppCache, private val organizationRepository: OrganizationRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype request, which still receives this class.
            if (modelClass.isAssignableFrom(EditProfileViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return EditProfileViewModel(resources, appCache, organizationRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
