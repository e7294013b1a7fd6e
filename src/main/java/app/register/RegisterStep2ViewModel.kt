/*
 * Holds the second registration step's name, country code and email fields and writes them into
 * the register detail kept in AppCache, the same cached record that step one's save() fills. The
 * contact type is a plain property that the caller sets before calling updateRegisterCache, and it
 * decides which cached fields are overwritten. State describes the screen's phases for observers
 * of the state LiveData.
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
import app.repository.AppCache
import app.repository.UserRepository
import app.validation.PhoneNumberValidator

class RegisterStep2ViewModel(
    val appCacheRepository: AppCache,
    val userRepository: UserRepository,
    val mobileNumberValidator: PhoneNumberValidator,
) : ViewModel() {
    private val uiCoroutineContext: CoroutineDispatcher = Dispatchers.Main
    val ioCoroutineContext: CoroutineDispatcher = Dispatchers.IO
    val scope = viewModelScope

    class RegisterStep2ViewModelFactory(
        private val appCacheRepository: AppCache,
        private val userRepository: UserRepository,
        private val mobileNumberValidator: PhoneNumberValidator,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(RegisterStep2ViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return RegisterStep2ViewModel(
                appCacheRepository,
                userRepository,
                mobileNumberValidator,
            ) as T
        }
    }

    /**
     * All fields start as empty strings, and the Value getters also map null to empty, so the
     * cache never receives null for these fields.
     */
    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val countryCode = MutableLiveData("")
    val email = MutableLiveData("")
    /**
     * Not LiveData; it defaults to EMAIL, so updateRegisterCache takes the else branch unless the
     * caller sets MOBILE first.
     */
    var accountType: ProfileContactType = ProfileContactType.EMAIL

    val firstNameValue: String get() = firstName.value.orEmpty()
    val lastNameValue: String get() = lastName.value.orEmpty()
    val countryCodeValue: String get() = countryCode.value.orEmpty()
    val emailValue: String get() = email.value.orEmpty()

    val state = MutableLiveData<State>()

    /**
     * Started carries the cached register detail and a country code, and Error carries a list of
     * codes that is empty by default. Idle and Complete carry no data.
     */
    sealed interface State {
        data class Started(
            val registerDetailCache: RegisterDetail,
            val countryCode: String,
        ) : State

        object Idle : State

        data class Error(
            val errors: List<ErrorCode> = listOf(),
        ) : State

        object Complete : State
    }

    /**
     * Writes the name and the gender (held in email) into the cached register detail, keeping all
     * other cached fields.
     */
    fun updateRegisterCache() {
        // Read fresh on each call and copied, so fields written by step one, such as password and
        // account type, survive.
        val registerDetail = appCacheRepository.getPreferencesSettings()
        // MOBILE keeps the cached mobile number. Any other type overwrites mobileNumber with the
        // country code field: a countryCode of "44" replaces the stored number with "44".
        when (accountType) {
            ProfileContactType.MOBILE ->
                appCacheRepository.setPreferences(
                    registerDetail.copy(
                        firstName = firstNameValue,
                        lastName = lastNameValue,
                        gender = emailValue,
                    ))

            else ->
                appCacheRepository.setPreferences(
                    registerDetail.copy(
                        firstName = firstNameValue,
                        lastName = lastNameValue,
                        mobileNumber = countryCodeValue,
                        gender = emailValue,
                    ))
        }
    }
}
