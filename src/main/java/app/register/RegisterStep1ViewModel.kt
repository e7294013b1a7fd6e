/*
 * Holds the first registration step's form state as LiveData fields that the screen binds to, and
 * reports outcomes through errorEvent, loading and registrationComplete. The save() extension uses
 * the repositories, validators and dispatchers held here: it validates these fields and writes the
 * cached register detail. checkExistingAccount reads that same cached detail. The nested factory
 * builds the view model with its dependencies for ViewModelProvider.
 */
package app.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.enums.ProfileContactType
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.model.AppError
import remoteconfig.RemoteConfigReader
import app.repository.AppCache
import app.repository.UserRepository
import app.validation.EmailValidator
import app.validation.PhoneNumberValidator

class RegisterStep1ViewModel(
    val appCacheRepository: AppCache,
    val remoteConfig: RemoteConfigReader,
    val userRepository: UserRepository,
    val mobileNumberValidator: PhoneNumberValidator,
    val emailValidator: EmailValidator,
) : ViewModel() {
    /**
     * Public so the save() extension in another file can launch on the main dispatcher and switch
     * to IO for repository calls. scope is the view model's own scope, so that work is cancelled
     * when the view model is cleared.
     */
    val uiCoroutineContext: CoroutineDispatcher = Dispatchers.Main
    val ioCoroutineContext: CoroutineDispatcher = Dispatchers.IO
    val scope = viewModelScope
    class RegisterStep1ViewModelFactory(
        private val appCacheRepository: AppCache,
        private val userRepository: UserRepository,
        val remoteConfig: RemoteConfigReader,
        private val emailValidator: EmailValidator,
        private val mobileNumberValidator: PhoneNumberValidator,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejects any requested class that RegisterStep1ViewModel cannot be assigned to, which
            // is what makes the unchecked cast below hold.
            if (!modelClass.isAssignableFrom(RegisterStep1ViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Arguments follow the constructor order (cache, remote config, user repository, phone
            // validator, email validator), not the factory's own parameter order.
            return RegisterStep1ViewModel(
                appCacheRepository,
                remoteConfig,
                userRepository,
                mobileNumberValidator,
                emailValidator,
            ) as T
        }
    }

    val email = MutableLiveData<String>()
    val mobileNumber = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    /**
     * Starts false; save() treats both false and null as not accepted.
     */
    val termsAccepted = MutableLiveData(false)
    val accountType = MutableLiveData(ProfileContactType.EMAIL)
    /**
     * Both start as empty strings; the terms and privacy spans read these values as web page
     * addresses.
     */
    val countryCode = MutableLiveData("")
    val fullName = MutableLiveData("")
    val initData = MutableLiveData<InitData>()
    /**
     * Typed nullable, but the shown code only posts non-null AppError values, one per failed
     * check.
     */
    val errorEvent = MutableLiveData<AppError?>()
    val registrationComplete = MutableLiveData<Boolean?>()
    val loading = MutableLiveData<Boolean?>()

    val emailValue: String get() = email.value.orEmpty()
    val mobileNumberValue: String get() = mobileNumber.value.orEmpty()
    val passwordValue: String get() = password.value.orEmpty()
    /**
     * Setting the type also empties the other contact field: choosing MOBILE sets email to "", so
     * a stale email is not validated or saved. Reading falls back to EMAIL when the LiveData holds
     * null.
     */
    var accountTypeValue: ProfileContactType
        set(value) {
            accountType.value = value
            when (value) {
                ProfileContactType.MOBILE -> email.value = ""

                ProfileContactType.EMAIL -> mobileNumber.value = ""
            }
        }
        get() = accountType.value ?: ProfileContactType.EMAIL

    /** accountTypeValue as app.ui.callbacks3.NavigationClickListener case 6 names it. */
    fun getContactType(): ProfileContactType = accountTypeValue

    data class InitData(
        val hasMobileNumberSupport: Boolean,
        val countryCode: String,
    )

    /**
     * Raises at most one error from the cached register detail. The email-taken error needs
     * showEmail, a non-empty email field and a cached EMAIL type. Otherwise the mobile-taken error
     * needs showPhone and a cached MOBILE type, without looking at the mobile field. save() writes
     * both show flags as false, so after a save this posts nothing.
     */
    fun checkExistingAccount() {
        val registerDetail = appCacheRepository.getPreferencesSettings()
        val profileSettings = registerDetail.profileSettings
        val showEmail = profileSettings.showEmail
        val showPhone = profileSettings.showPhone
        if (showEmail && emailValue.isNotEmpty() && registerDetail.accountType == ProfileContactType.EMAIL) {
            errorEvent.value = AppError(code = ErrorCode.EmailAlreadyExist)
        } else if (showPhone && registerDetail.accountType == ProfileContactType.MOBILE) {
            errorEvent.value = AppError(code = ErrorCode.MobileNumberAlreadyUsed)
        }
    }
}
