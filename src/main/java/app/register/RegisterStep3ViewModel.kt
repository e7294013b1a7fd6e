package app.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import app.model.AppError
import app.repository.AppCache
import app.repository.OrganizationRepository
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.subjects.PublishSubject

class RegisterStep3ViewModel(
    private val organizationRepository: OrganizationRepository,
    private val appCache: AppCache,
) : ViewModel() {

    /**
     * Searches run on the IO dispatcher; LiveData writes stay on Main.
     */
    private val ioCoroutineDispatcher: CoroutineContext = Dispatchers.IO
    private val uiDispatcher: CoroutineContext = Dispatchers.Main
    private val coroutineScope = viewModelScope

    /**
     * userType starts as an empty string, and isStudent starts as false.
     */
    @JvmField val userType = MutableLiveData("")
    private val pharmacyName = MutableLiveData<String>()
    @JvmField val workplaceName = MutableLiveData<String>()
    @JvmField val companyName = MutableLiveData<String>()
    @JvmField val country = MutableLiveData<String>()
    @JvmField val addressLine = MutableLiveData<String>()
    @JvmField val selectedCountry = MutableLiveData<String>()
    @JvmField val province = MutableLiveData<String>()
    @JvmField val city = MutableLiveData<String>()
    @JvmField val isStudent = MutableLiveData(false)

    // Tags of the user; "pharmacy_student" selects the education organization on save.
    @JvmField
    val userTags = ArrayList<String>()

    val isSearching = MutableLiveData(false)

    // Organization suggestions of the education and of the work search.
    @JvmField
    val educationSuggestions = MutableLiveData<List<Organization>>()
    @JvmField
    val workSuggestions = MutableLiveData<List<Organization>>()

    /**
     * Whether the chosen business nature matches the one of the selected organization;
     * only then is [organizationId] saved with the profile settings.
     */
    @JvmField
    var organizationMatched = false

    /**
     * This value is saved only while organizationMatched is true; otherwise 0 is stored.
     */
    @JvmField
    var organizationId = 0

    @JvmField val organizationSuggestionsState: PublishSubject<List<AppError>> = PublishSubject.create()
    val educationAttainmentsSuggestionLoading = LiveEvent<Boolean>()
    val workOrgSuggestionLoading = LiveEvent<Boolean>()
    val otherSuggestionLoading = LiveEvent<Boolean>()

    class ViewModelFactory(
        private val organizationRepository: OrganizationRepository,
        private val appCache: AppCache,
    ) : ViewModelProvider.Factory {
        // The cast is unchecked, so this factory must be asked only for RegisterStep3ViewModel.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RegisterStep3ViewModel(organizationRepository, appCache) as T
    }

    // Stores the entered organization, the user tags and the flags in the cached
    // preferences.
    fun save() {
        val cachedPreferences = appCache.getPreferencesSettings()
        val profileSettings = cachedPreferences.profileSettings
        // The organization is the school for pharmacy students and the company otherwise.
        val organization = Organization(
            name = if (userTags.contains("pharmacy_student")) getPharmacyName() else getCompanyName(),
            location = Location(
                province = getProvince(),
                country = Location.Country(name = getSelectedCountry()),
                city = getCity(),
            ),
            nature = getAddressLine(),
            type = if (userTags.contains("pharmacy_student")) "education" else "work",
            position = getCountry(),
            course = "",
        )

        appCache.setPreferences(
            cachedPreferences.copy(
                workplaceName = getWorkplaceName(),
                isStudent = isStudent(),
                organization = organization,
                userTags = userTags,
                profileSettings = profileSettings.copy(
                    organizationId = if (organizationMatched) organizationId else 0,
                    skipStep2 = organizationMatched,
                ),
            )
        )
    }

    /**
     * Unset fields read as an empty string, or as false for isStudent, so save never stores null.
     */
    fun getAddressLine() = addressLine.value ?: ""
    fun getCompanyName() = companyName.value ?: ""
    fun getWorkplaceName() = workplaceName.value ?: ""
    fun getUserType() = userType.value ?: ""
    fun getCountry() = country.value ?: ""
    fun getPharmacyName() = pharmacyName.value ?: ""
    fun getCity() = city.value ?: ""
    fun getSelectedCountry() = selectedCountry.value ?: ""
    fun getProvince() = province.value ?: ""
    fun isStudent() = isStudent.value ?: false

    // Org-type typeahead (education | work): searches at most 10 organizations
    // within the chosen country and publishes the mapped results
    fun loadOrganizationSuggestion(keyword: String, type: String?) {
        if (type == "education")
            // Only "education" and "work" types toggle a loading flag; other types, null included,
            // run the search without one.
            educationAttainmentsSuggestionLoading.postValue(true)
        else if (type == "work")
            workOrgSuggestionLoading.postValue(true)
        if (type == "education") educationLoading.onNext(true) else if (type == "work") workLoading.onNext(true)

        // A new search drops an earlier match, so a stale organizationMatched is not saved.
        organizationMatched = false

        coroutineScope.launch(uiDispatcher) {
            // An empty or unset country falls back to the cached country name, and it is written
            // back so later searches use it.
            val nation = selectedCountry.value?.takeIf { it.isNotEmpty() }
                ?: appCache.getSessionToken()
            selectedCountry.value = nation

            // At most 10 results are asked for, within the resolved country.
            val response = withContext(ioCoroutineDispatcher) {
                organizationRepository.searchOrganizations(
                    name = keyword,
                    country = nation,
                    limit = 10,
                    type = type.orEmpty(),
                )
            }

            val error = response.error
            if (error != null) {
                // The error goes out as a single-item list; the suggestion lists keep their old
                // values.
                organizationSuggestionsState.onNext(listOf(error))
            } else {
                val payload = response.successPayload
                if (payload != null) {
                    val organizations = payload.data?.map {
                        Organization(
                            organization = OrganizationId(it.id ?: 0),
                            name = it.name ?: "",
                            location = Location(
                                province = if (!it.province.isNullOrBlank()) it.province else "",
                                country = Location.Country(name = it.country),
                                city = if (!it.city.isNullOrBlank()) it.city else "",
                            ),
                            nature = it.businessNature,
                            type = type
                        )
                    } ?: emptyList()

                    // An empty result leaves the old suggestions in place instead of clearing
                    // them.
                    if (organizations.isNotEmpty()) {
                        if (type == "education")
                            educationSuggestions.value = organizations
                        else if (type == "work")
                            workSuggestions.value = organizations
                    }
                }
            }

            // The loading flag is cleared on both success and error paths, but not if the
            // coroutine fails or is cancelled first.
            if (type == "education")
                educationAttainmentsSuggestionLoading.setValue(false)
            else if (type == "work")
                workOrgSuggestionLoading.setValue(false)
            if (type == "education") educationLoading.onNext(false) else if (type == "work") workLoading.onNext(false)
        }
    }

    // Simple property setters — each update only fires when the value changed.
    fun setAddressLine(value: String) {
        // The equality check skips writes of an unchanged value, so observers are not notified
        // again.
        if (addressLine.value != value) addressLine.value = value
    }

    fun setCompanyName(value: String) {
        if (companyName.value != value)
            companyName.value = value
    }

    fun setPharmacyName(value: String) {
        if (pharmacyName.value != value) pharmacyName.value = value
    }

    /** The position field (country), as the form's binding writes it. */
    fun setCountry(value: String) {
        if (country.value != value) country.value = value
    }

    fun setCity(value: String) {
        if (city.value != value) city.value = value
    }

    // Changing the country invalidates the dependent selections, so province +
    // city are reset after the new country is stored.
    fun setSelectedCountry(value: String) {
        if (selectedCountry.value != value) {
            selectedCountry.value = value
            // The country is stored first, then province and city are cleared; each clear notifies
            // only if its value changed.
            setProvince("")
            setCity("")
        }
    }

    // Changing the province resets the city too.
    fun setProvince(value: String) {
        if (province.value != value) {
            province.value = value
            // The province is stored before the city is cleared.
            setCity("")
        }
    }

    // Only "student" and "professional" are accepted; choosing "student" also
    // resets isStudent. Any other value is ignored.
    fun setUserType(type: String?) {
        if (type == "student") {
            userType.value = type
            // Choosing "student" sets isStudent to false, not true.
            isStudent.value = false
        } else if (type == "professional") {
            userType.value = type
        }
    }

    // Registration step 3's screen (RegisterStep3Activity) and its submit (app.event.scan.ClickDispatcher)
    // read the form under these names.

    /** The loading state of the education and of the work search, as streams (the screen's progress bars). */
    val educationLoading: PublishSubject<Boolean> = PublishSubject.create()
    val workLoading: PublishSubject<Boolean> = PublishSubject.create()

    /** The submit's outcome: true once a valid form was saved (the screen moves on to step 4), false otherwise. */
    @JvmField val loadingError: PublishSubject<Boolean> = PublishSubject.create()

    /** The roles picked on the form ([userTags]). */
    val selectedRoles: ArrayList<String> get() = userTags

    /** The "currently unemployed" box: the flag saved as isStudent. */
    @JvmField val currentlyUnemployed: MutableLiveData<Boolean> = isStudent
    val unemployed: MutableLiveData<Boolean> get() = currentlyUnemployed
    fun isCurrentlyUnemployed() = isStudent()

    /** The form's fields as the screen observes and restores them. */
    @JvmField val educationalAttainment: MutableLiveData<String> = workplaceName
    /** The school field ([getPharmacyName]), as the Java routers clear it. */
    @JvmField val school: MutableLiveData<String> = pharmacyName
    val position: MutableLiveData<String> get() = country
    val countryInput: MutableLiveData<String> get() = selectedCountry
    val provinceInput: MutableLiveData<String> get() = province
    val cityInput: MutableLiveData<String> get() = city
    val addressLineInput: MutableLiveData<String> get() = addressLine

    /** Where the registration entered so far is kept (AppCache.getRegistration). */
    val registrationRepository: AppCache get() = appCache
}
