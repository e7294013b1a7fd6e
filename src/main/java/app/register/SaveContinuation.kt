/*
 * Validates the first registration step and stores the result in the cached register detail,
 * running as one coroutine in the view model's scope on the main dispatcher. Checks run in a fixed
 * order: first the contact field for the selected account type (presence, format, then a remote
 * availability lookup on the IO dispatcher), then the password, the confirmation and the terms.
 * The first failing check posts one AppError to errorEvent and stops. Only when every check passes
 * is the detail written and registrationComplete set, and loading is reset on every exit path.
 */
package app.register

import app.model.enums.ProfileContactType
import app.validation.errors.ErrorCode
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AppError

fun RegisterStep1ViewModel.save() {
    scope.launch(uiCoroutineContext) {
        loading.value = true
        if (accountTypeValue == ProfileContactType.MOBILE) {
            val locale = appCacheRepository.getLocale()
            // Formatting happens before the empty check, so formatNumber also receives an empty
            // string. The empty check uses the raw value; the validity and availability checks use
            // the formatted one.
            val mobileNumberFormatted = mobileNumberValidator.formatNumber(mobileNumberValue, locale)
            if (mobileNumberValue.isEmpty()) {
                errorEvent.value = AppError(code = ErrorCode.MobileNumberRequired)
                loading.value = false
                return@launch
            }
            if (!mobileNumberValidator.isValidMobile(mobileNumberFormatted, locale)) {
                errorEvent.value = AppError(code = ErrorCode.MobileNumberInvalid)
                loading.value = false
                return@launch
            }
            // Only the lookup leaves the main thread; its result is handled back on the main
            // dispatcher, where LiveData values can be set directly.
            val mobileNumberAvailableResult =
                withContext(ioCoroutineContext) { userRepository.checkIfMobileNumberIsTaken(mobileNumberFormatted) }
            val error = mobileNumberAvailableResult.error
            // An error coded SpammedApiCallError is ignored and the flow continues to the payload
            // check; any other error is posted as is.
            if (error != null && error.code != ErrorCode.SpammedApiCallError) {
                errorEvent.value = error
                loading.value = false
                return@launch
            }
            // Only a payload of exactly true (number taken) blocks; false or null lets the number
            // through.
            if (mobileNumberAvailableResult.successPayload == true) {
                errorEvent.value = AppError(code = ErrorCode.MobileNumberAlreadyUsed)
                loading.value = false
                return@launch
            }
        } else if (accountTypeValue == ProfileContactType.EMAIL) {
            if (emailValue.isEmpty()) {
                errorEvent.value = AppError(code = ErrorCode.EmailRequired)
                loading.value = false
                return@launch
            }
            if (!emailValidator.isValid(emailValue)) {
                errorEvent.value = AppError(code = ErrorCode.EmailFormatNotValid)
                loading.value = false
                return@launch
            }
            val emailAvailableResult =
                withContext(ioCoroutineContext) { userRepository.checkIfEmailIsTaken(emailValue) }
            val error = emailAvailableResult.error
            if (error != null && error.code != ErrorCode.SpammedApiCallError) {
                errorEvent.value = error
                loading.value = false
                return@launch
            }
            if (emailAvailableResult.successPayload == true) {
                errorEvent.value = AppError(code = ErrorCode.EmailAlreadyExist)
                loading.value = false
                return@launch
            }
        }
        if (passwordValue.isEmpty()) {
            errorEvent.value = AppError(code = ErrorCode.PasswordRequired)
            loading.value = false
            return@launch
        }
        // Minimum of eight characters: "abc1234" (7) fails and "abc12345" (8) passes. No other
        // password rule is checked here.
        if (passwordValue.length < 8) {
            errorEvent.value = AppError(code = ErrorCode.PasswordInvalid)
            loading.value = false
            return@launch
        }
        val confirmPasswordValue = confirmPassword.value.orEmpty()
        // An empty confirmation counts as a mismatch, even though the password is known to be
        // non-empty at this point.
        if (confirmPasswordValue.isEmpty() || confirmPasswordValue != passwordValue) {
            errorEvent.value = AppError(code = ErrorCode.PasswordsMismatch)
            loading.value = false
            return@launch
        }
        // Compared with true so that a null value also fails.
        if (termsAccepted.value != true) {
            errorEvent.value = AppError(code = ErrorCode.UserDidNotAgreeToTOCAndPP)
            loading.value = false
            return@launch
        }
        val registerDetail = appCacheRepository.getPreferencesSettings()
        val selectedAccountType = accountTypeValue
        // Copies the cached detail so fields not set here are kept. Both profile show flags are
        // cleared, which makes checkExistingAccount post nothing afterwards.
        // hasMobileNumberSupport falls back to false when initData was never set.
        var newRegisterDetail = registerDetail.copy(
            // Common fields
            password = passwordValue,
            accountType = selectedAccountType,
            countryCode = selectedAccountType.field,
            hasMobileNumberSupport = initData.value?.hasMobileNumberSupport ?: false,
            profileSettings =
                registerDetail.profileSettings.copy(
                    showEmail = false,
                    showPhone = false,
                ),
        )
        // Only the chosen contact field is written. EMAIL stores the email and keeps the cached
        // mobile number. MOBILE stores the mobile number as typed, not the formatted one, and
        // blanks the email.
        newRegisterDetail =
            when (accountTypeValue) {
                ProfileContactType.EMAIL -> newRegisterDetail.copy(email = emailValue)
                ProfileContactType.MOBILE ->
                    newRegisterDetail.copy(
                        email = "",
                        mobileNumber = mobileNumberValue,
                    )
            }
        // The cache is written before registrationComplete is set, so an observer reacting to
        // completion can read the saved detail.
        appCacheRepository.setPreferences(newRegisterDetail)
        registrationComplete.value = true
        loading.value = false
    }
}
