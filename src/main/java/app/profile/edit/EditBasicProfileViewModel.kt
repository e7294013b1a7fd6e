/*
 * Holds the editable basic-profile fields as LiveData, checks them against a baseline Form and
 * saves them through the user repository. The screen's binding writes text into the fields through
 * the setters, and the getters turn unset values into empty strings or lists. updateBasicProfile
 * runs validateForm first and calls save only when no error was found. save sends the values on
 * the IO dispatcher, refreshes the cached user, and reports back through the errors, success and
 * loading subjects. Every emission to loading in this class is false, ending a submission.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.AppError
import app.repository.AppCache
import app.repository.ModuleRepository
import app.repository.UserRepository
import app.validation.errors.ErrorCode
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditBasicProfileViewModel(
    val userRepository: UserRepository,
    val moduleRepository: ModuleRepository,
    val appCache: AppCache,
) : ViewModel() {
    @JvmField val firstName = MutableLiveData<String>()
    @JvmField val lastName = MutableLiveData<String>()
    @JvmField val middleName = MutableLiveData<String>()
    @JvmField val mobileNumber = MutableLiveData<String>()
    @JvmField val country = MutableLiveData<String>()
    @JvmField val province = MutableLiveData<String>()
    @JvmField val city = MutableLiveData<String>()
    @JvmField val userTypes = MutableLiveData<List<String>>()
    @JvmField val photoUrl = MutableLiveData<String>()
    @JvmField val countryCode = MutableLiveData<String>()
    /**
     * Baseline snapshot that isFormChanged compares the fields against; while unset, getForm
     * supplies an all-empty Form.
     */
    @JvmField val form = MutableLiveData<Form>()

    val formChanged = MutableLiveData<Boolean>()

    /**
     * PublishSubjects do not replay, so only observers already subscribed when an event is emitted
     * receive it.
     */
    val loading = PublishSubject.create<Boolean>()
    val success = PublishSubject.create<Boolean>()
    val errors = PublishSubject.create<List<AppError>>()

    /**
     * Unset LiveData reads as "", so comparisons and validation never see null: a middle name
     * never typed counts as empty.
     */
    fun getFirstName() = firstName.value ?: ""
    fun getLastName() = lastName.value ?: ""
    fun getMiddleName() = middleName.value ?: ""
    fun getMobileNumber() = mobileNumber.value ?: ""
    fun getCountry() = country.value ?: ""

    /** The country's name and code, as the province picker's click router reads them. */
    fun getCountryName() = getCountry()

    /**
     * This code is prepended to the mobile number in save, but validation checks the number
     * without it.
     */
    fun getCountryId() = countryCode.value ?: ""
    fun getProvince() = province.value ?: ""
    fun getCity() = city.value ?: ""
    fun getUserTypes() = userTypes.value ?: listOf()

    // The data binding writes the edited texts back through these setters.
    fun setFirstName(value: String) { firstName.value = value }
    fun setLastName(value: String) { lastName.value = value }
    fun setMiddleName(value: String) { middleName.value = value }
    fun setMobileNumber(value: String) { mobileNumber.value = value }
    fun setCountry(value: String) { country.value = value }
    fun setProvince(value: String) { province.value = value }
    fun setCity(value: String) { city.value = value }

    /**
     * Returns true if any field differs from the baseline. User types are compared as sets, so
     * order and duplicates are ignored: ["a","b"] against ["b","a","a"] is no change. An unset
     * photo URL compares as "".
     */
    fun isFormChanged(): Boolean {
        if (getForm().firstName == getFirstName() &&
            getForm().middleName == getMiddleName() &&
            getForm().lastName == getLastName() &&
            getForm().mobileNumber == getMobileNumber() &&
            getForm().country == getCountry() &&
            getForm().province == getProvince() &&
            getForm().city == getCity() &&
            getForm().photoUrl == (photoUrl.value ?: "") &&
            (getForm().userTypes).toSet() == getUserTypes().toSet()
        ) {
            return false
        } else {
            return true
        }
    }

    fun requireForm() = getForm()

    fun getForm(): Form {
        return form.value ?: Form()
    }

    fun validateForm(): List<AppError> {
        // All failures are gathered in one pass and emitted together, so several errors can show
        // at once; an empty list (nothing emitted) means the form passed.
        val validationErrors = arrayListOf<AppError>()

        // A 61-character name fails here. An empty name passes the limit check and is caught by
        // the required check further down, so each name field yields at most one of the two
        // errors.
        if (getFirstName().length > 60) {
            validationErrors.add(AppError(ErrorCode.FirstNameLimitError))
        }

        if (getMiddleName().length > 60) {
            validationErrors.add(AppError(ErrorCode.MiddleNameLimitError))
        }

        if (getLastName().length > 60) {
            validationErrors.add(AppError(ErrorCode.LastNameLimitError))
        }

        if (getFirstName().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.FirstNameRequired))
        }

        if (getLastName().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.LastNameRequired))
        }

        if (getMobileNumber().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.MobileNumberRequired))
        } else {
            val number = getMobileNumber()
            // The region comes from the cached country, falling back to "" when none is cached. A
            // number that cannot be parsed against it throws NumberParseException, which is caught
            // and counts as invalid.
            val regionCode = appCache.getCountry(true)?.info?.code ?: ""
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            // Only a mobile number that is valid for the cached country's region is accepted
            val isValidMobileNumber = try {
                // Both tests must hold, so a number that is valid for the region but is not of
                // mobile type is still rejected.
                phoneNumberUtil.getNumberType(phoneNumberUtil.parse(number, regionCode)) == PhoneNumberUtil.PhoneNumberType.MOBILE &&
                    phoneNumberUtil.isValidNumberForRegion(phoneNumberUtil.parse(number, regionCode), regionCode)
            } catch (e: NumberParseException) {
                false
            }
            if (!isValidMobileNumber) {
                validationErrors.add(AppError(ErrorCode.MobileNumberInvalid))
            }
        }

        if (getCountry().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.NoCountrySelected))
        }

        if (getProvince().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.NoProvinceSelected))
        }

        if (getCity().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.NoCitySelected))
        }

        if (getUserTypes().isEmpty()) {
            validationErrors.add(AppError(ErrorCode.UserTypeNotProvided))
        }

        // Observers are notified only of failures. A passing form emits nothing and returns an
        // empty list.
        if (validationErrors.isNotEmpty()) errors.onNext(validationErrors)
        return validationErrors
    }

    /**
     * The save the screen starts: a form that fails validation ends the submission with its
     * errors; a valid one is saved.
     */
    suspend fun updateBasicProfile() {
        // save only launches a coroutine, so this returns before the save has finished. An invalid
        // form ends the submission at once.
        if (validateForm().isEmpty()) save() else loading.onNext(false)
    }

    /**
     * Hands this view model and the file argument to UploadProfilePicTask and returns what its
     * load call returns.
     */
    suspend fun uploadDisplayPhoto(file: String) = UploadProfilePicTask(this, file).load()

    /** Stops the save or upload that is running and ends the submission. */
    fun cancelSubmission() {
        // Cancels every coroutine launched in viewModelScope, not only the save. Because only the
        // children are cancelled, later launches in the scope still run.
        viewModelScope.coroutineContext.cancelChildren()
        loading.onNext(false)
    }

    fun save() {
        viewModelScope.launch(Dispatchers.Main) {
            // Plain concatenation with no separator: code "44" and number "7700" give "447700". An
            // unset code leaves the number alone.
            val mobileNumberWithCountryCode = "${countryCode.value ?: ""}${getMobileNumber()}"
            // The repository call runs on the IO dispatcher, and the result is handled back on
            // Main, where the results are emitted.
            val saveResult = withContext(Dispatchers.IO) {
                userRepository.updateUserProfileV2(
                    getFirstName(),
                    getMiddleName(),
                    getLastName(),
                    mobileNumberWithCountryCode,
                    getCountry(),
                    getProvince(),
                    getCity(),
                    getUserTypes(),
                    photoUrl.value ?: "",
                )
            }
            // On failure, exactly one error is emitted, loading ends, and the user refresh and
            // success emission are skipped.
            val saveError = saveResult.error
            if (saveError != null) {
                errors.onNext(listOf(saveError))
                loading.onNext(false)
                return@launch
            }

            // Runs on Main, after the IO call. If me() returns no payload, the cached user is left
            // unchanged and success is still reported.
            val userApiResult = userRepository.me()
            userApiResult.successPayload?.let {
                appCache.setUser(it)
            }

            // A missing success payload is reported as false.
            success.onNext(saveResult.successPayload ?: false)
            loading.onNext(false)
        }
    }

    /**
     * Baseline values of the fields, with an empty default for each.
     */
    data class Form(
        val firstName: String = "",
        val middleName: String = "",
        val lastName: String = "",
        val mobileNumber: String = "",
        val country: String = "",
        val province: String = "",
        val city: String = "",
        val userTypes: List<String> = listOf(),
        val photoUrl: String = "",
    )

    /**
     * Builds this view model whatever modelClass is requested, hence the unchecked cast.
     */
    class Factory(
        private val userRepository: UserRepository,
        private val moduleRepository: ModuleRepository,
        private val appCache: AppCache,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EditBasicProfileViewModel(userRepository, moduleRepository, appCache) as T
        }
    }
}
