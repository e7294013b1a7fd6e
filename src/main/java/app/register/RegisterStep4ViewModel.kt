/*
 * Completes a registration flow: it builds a registration request from the answers cached in
 * AppCache, sends it, and on success stores the returned tokens, loads the new user and reports
 * that user to analytics before announcing the result. Screens observe the LiveData and LiveEvent
 * fields. sendVerificationCode and its aliases request a code, and registerUserFromCache later
 * submits that code. Every repository call runs on the IO dispatcher inside viewModelScope, and
 * its result is handled back on Main. Errors from registration, from the user fetch and from the
 * sendVerificationCode request go through handleRegisterError, which may flag the cached profile
 * before posting the error.
 */
package app.register

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import com.hadilq.liveevent.LiveEvent
import app.logging.AppUtils
import app.model.AppError
import app.model.enums.ProfileContactType
import app.repository.AppCache
import app.repository.UserRepository
import org.joda.time.DateTimeZone
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.util.AppHelper
import app.validation.errors.ErrorCode
import com.leanplum.Leanplum
import com.peldalix.normezo.entity.http.request.registration.RegistrationBody
import com.segment.analytics.Options
import com.segment.analytics.Traits
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AppCache supplies the cached answers and stores tokens and the user, and UserRepository makes
 * the network calls; instances come from Factory below.
 */
class RegisterStep4ViewModel(
    private val appCache: AppCache,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * Read by sendVerificationCode to decide where the code goes; when nothing has been set, these
     * defaults apply: EMAIL with an empty login ID.
     */
    data class InitData(
        val registrationMethod: ProfileContactType = ProfileContactType.EMAIL,
        val loginID: String = ""
    )

    /**
     * Posted only after both registration and the user fetch succeed; success keeps its default,
     * isEmailVerified is true just when a non-empty code was submitted, and showGroupSelection
     * follows the selected country's has_group.
     */
    data class RegistrationResult(
        val success: Boolean = true,
        val isEmailVerified: Boolean,
        val showGroupSelection: Boolean,
        val method: ProfileContactType
    )

    val initData = MutableLiveData<InitData>()
    /**
     * The LiveEvent fields deliver each posted value once per observer rather than replaying the
     * last value to a new observer as initData does.
     */
    val isLoading = LiveEvent<Boolean>()
    val registrationSuccess = LiveEvent<RegistrationResult>()
    val verificationCodeSent = LiveEvent<Boolean>()
    val emailVerifiedEvent = LiveEvent<Boolean>()
    val loginIdEvent = LiveEvent<String>()
    val errorEvent = LiveEvent<AppError>()

    /**
     * Two error codes first write a flag into the cached profile settings, so the state outlasts
     * this screen; the error itself is then posted to errorEvent.
     */
    private fun handleRegisterError(error: AppError?) {

        when (error?.code) {
            ErrorCode.PendingDeletion -> {
                appCache.getPreferencesSettings().let {
                    appCache.setPreferences(
                        it.copy(
                            profileSettings = it.profileSettings.copy(
                                isSuspended = true
                            )
                        )
                    )
                }
            }

            ErrorCode.Suspended -> {
                appCache.getPreferencesSettings().let {
                    appCache.setPreferences(
                        it.copy(
                            profileSettings = it.profileSettings.copy(
                                isBlocked = true
                            )
                        )
                    )
                }
            }

            else -> {}
        }

        /**
         * A null error posts nothing, so calling this with no error has no effect.
         */
        error?.let {
            errorEvent.postValue(it)
        }
    }

    /**
     * A null code registers without one; a non-empty code is sent with the request and marks the
     * result as email-verified.
     */
    fun registerUserFromCache(verificationCode: String?) {
        // An empty string is rejected before loading starts, so isLoading is never left on for it.
        if (verificationCode != null && verificationCode.isEmpty()) {
            errorEvent.postValue(AppError(ErrorCode.VerificationCodeRequired))
            return
        }

        // Cleared once at the end of the coroutine, or earlier when a successful response has no
        // payload.
        isLoading.postValue(true)

        viewModelScope.launch(Dispatchers.Main) {
            // Everything is read once here, and the later steps, including the setPreferences copy
            // on success, work from this snapshot.
            val preferencesSettings = appCache.getPreferencesSettings()
            val selectedCountry = appCache.getCountry(true)
            val locationId = appCache.getSessionToken()
            val countryCode = appCache.getCountry(true)?.info?.code
            val language = appCache.getLocale()
            val isFullRegistration = preferencesSettings.profileSettings.isFullRegistration

            // Prepare organization data based on registration flow
            val registrationWork = RegistrationBody.Organization.Work(
                preferencesSettings.organization?.position,
                preferencesSettings.organization?.nature
            )

            val registrationEducation = RegistrationBody.Organization.Education(
                preferencesSettings.organization?.course,
                preferencesSettings.educationalAttainment
            )

            val formData = withContext(Dispatchers.IO) {
                // Mobile accounts send a null email even if one is cached.
                val email = if (preferencesSettings.accountType == ProfileContactType.MOBILE) null else preferencesSettings.email
                val password = preferencesSettings.password
                val firstName = preferencesSettings.firstName?: ""
                val lastName = preferencesSettings.lastName ?: ""
                val gender = preferencesSettings.gender ?: ""
                val types = preferencesSettings.userTags
                val username = preferencesSettings.usernameField
                val contactMobile = preferencesSettings.mobileNumber
                val code = verificationCode
                // Skipping organizations sends an empty list; otherwise exactly one organization
                // is sent.
                val organizations = if (preferencesSettings.skipOrganizations == true)
                    listOf()
                else {
                    // An organizationId of 0 is treated as no ID and sent as null.
                    val id = preferencesSettings.profileSettings.organizationId.takeIf { it != 0 }
                    // Only one of work or education is filled, matching the cached type; any other
                    // type leaves both null.
                    val work = if (preferencesSettings.organization?.type == "work") registrationWork else null
                    val education = if (preferencesSettings.organization?.type == "education") registrationEducation else null
                    // A full registration sends only education, work and id, while the other flow
                    // also sends name, type and location; for example, type "education" with
                    // organizationId 0 gives an entry with education set, work null and id null.
                    listOf(
                        if (isFullRegistration) RegistrationBody.Organization(
                            education = education,
                            work = work,
                            id = id
                        )
                        else RegistrationBody.Organization(
                            name = preferencesSettings.organization?.name,
                            type = preferencesSettings.organization?.type,
                            country = preferencesSettings.organization?.location?.country?.name,
                            province = preferencesSettings.organization?.location?.province,
                            city = preferencesSettings.organization?.location?.city,
                            education = education,
                            work = work,
                            id = id
                        )
                    )
                }

                val data = RegistrationBody(
                    email = email,
                    password = password,
                    firstName = firstName,
                    lastName = lastName,
                    gender = gender,
                    country = locationId,
                    usernameField = username,
                    types = types,
                    primaryPhoneNumber = contactMobile,
                    verificationCode = code,
                    organizations = organizations
                )
                userRepository.registerUser(data)
            }

            // Only the registration's error decides this branch; the user fetch below has its own
            // check.
            if (formData.error == null) {
                val registerResponse = formData.successPayload

                // A success without a payload ends quietly: loading stops and neither a result nor
                // an error is posted.
                if (registerResponse == null) {
                    isLoading.postValue(false)
                    return@launch
                }

                // Missing user data stores empty strings rather than skipping the writes.
                val currentUserToken = registerResponse.userData?.accessToken ?: ""
                val currentDeviceId = registerResponse.userData?.refreshToken ?: ""


                // Setup is marked complete as soon as registration succeeds, before the tokens are
                // saved and before the user fetch, so a later fetch failure does not undo it.
                appCache.setPreferences(
                    preferencesSettings.copy(
                        profileSettings = preferencesSettings.profileSettings.copy(
                            hasCompletedSetup = true
                        )
                    )
                )

                // The token has to be stored before me() runs, because that call fetches the user
                // the token belongs to.
                appCache.setAuthToken(currentUserToken)
                appCache.setDeviceId(deviceId = currentDeviceId)

                // Fetch the current user data
                val userFormData = withContext(Dispatchers.IO) {
                    userRepository.me()
                }

                // When the fetch succeeds but returns no user, nothing is cached, tracked or
                // posted, and only the loading flag is cleared.
                if (userFormData.error == null) {
                    userFormData.successPayload?.let { user ->
                        appCache.setUser(user)

                        // Any account type other than EMAIL is reported as MOBILE.
                        val registrationMethod = if(preferencesSettings.accountType == ProfileContactType.EMAIL) ProfileContactType.EMAIL.value else ProfileContactType.MOBILE.value

                        // Optional profile fields are added only when present, so analytics
                        // receives no empty names, role, email or user types.
                        val segmentTraits = Traits().apply {
                            put("Language", language)
                            put("Registration Method", registrationMethod)
                            put("City", user.city ?: "")
                            put("Province", user.province ?: "")
                            put("Country", user.country ?: "")
                            put("Email Verified", user.isEmailVerified)
                            // avatar
                            if (!user.displayPhoto?.url.isNullOrEmpty()) put(
                                "Avatar",
                                user.displayPhoto?.url ?: ""
                            )
                            if (!user.firstName.isNullOrEmpty()) put(
                                "First Name",
                                user.firstName
                            )
                            if (!user.lastName.isNullOrEmpty()) put(
                                "Last Name",
                                user.lastName
                            )
                            put("Phone", "${user.mobile}")
                            if (!user.types.isNullOrEmpty()) put(
                                "User Type",
                                AppHelper.toUserTypeLabels(ArrayList(user.types ?: emptyList()))
                            )
                            if (!user.role.isNullOrEmpty()) put("User Role", user.role)
                            if (!user.email.isNullOrBlank()) put("Email", user.email)
                            // Birthdates are skipped when blank or equal to "invalid date" in any
                            // letter case.
                            if (!user.birthdate.isNullOrBlank() && user.birthdate.orEmpty().lowercase(
                                    Locale.getDefault()
                                ) != "invalid date"
                            ) {
                                var parsedDate: Date? = null
                                try {
                                    @SuppressLint("SimpleDateFormat")
                                    val inputDateFormat =
                                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    // Only the first ten characters are parsed, so
                                    // "1990-05-17T00:00:00Z" becomes 1990-05-17. A string shorter
                                    // than ten characters throws an index exception, which is
                                    // caught below like a parse failure.
                                    parsedDate =
                                        inputDateFormat.parse(user.birthdate.orEmpty().substring(0, 10))
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                }
                                // A birthdate that fails to parse is still put, with a null value.
                                put("Birthday", parsedDate)
                            }
                            if (user.createdAt != null) {
                                var createdAtInstant: DateTime? = null
                                try {
                                    // A createdAt that cannot be parsed leaves the instant null,
                                    // and the registration date is then left out.
                                    createdAtInstant = DateTime.parse(user.createdAt)
                                } catch (ignored: Exception) {
                                    // do nothing
                                }

                                if (createdAtInstant != null) {
                                    // The date is printed in the device's default time zone, so
                                    // the same instant can show a different day than in UTC.
                                    val formattedDate =
                                        DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault()).print(createdAtInstant)
                                    put("Registration Date", formattedDate)
                                }



                            }
                            put("User Id", "${user.id}")
                        }


                        // Identifies the user with the traits above and the user ID as a string,
                        // the same ID given to Leanplum below.
                        app.analytics.Analytics.with(Analytics.context)
                            .identify(
                                "${user.id}",
                                segmentTraits,
                                Options()
                            )
                        AppUtils.debugLog("Analytics\n User identified: " +user.id + " with traits: " + segmentTraits.toJsonObject())

                        val eventParams = mapOf(
                            "registration_method" to registrationMethod,
                            "username" to user.username
                        )

                        // The completion event carries the same registration method label as the
                        // traits.
                        Analytics.Events.trackEventWithParams("register_complete", eventParams)

                        Leanplum.setUserId("${user.id}")

                        // The success result is posted only after caching, analytics and Leanplum
                        // have all been called.
                        registrationSuccess.postValue(
                            RegistrationResult(
                                isEmailVerified = verificationCode != null && verificationCode.isNotEmpty(),
                                showGroupSelection = selectedCountry?.info?.has_group ?: false,
                                method = preferencesSettings.accountType
                            )
                        )
                    }
                } else {
                    // A failed user fetch reports its error even though registration itself
                    // succeeded and the tokens are already stored.
                    handleRegisterError(userFormData.error)
                }
            } else {
                handleRegisterError(formData.error)
            }

            // Reached on every path except the early return above, which clears loading itself.
            isLoading.postValue(false)


        }

    }

    /** The resend link's name for sendVerificationCode (the code is sent again for the cached email). */
    fun resendVerificationCode(openCodePage: Boolean) = sendVerificationCode(openCodePage)

    /**
     * When openCodePage is false, loading and the sent event are both suppressed, so the code goes
     * out silently, while errors in the second branch are still reported.
     */
    fun sendVerificationCode(openCodePage: Boolean) {

        // Nothing is sent and no loading state changes when no email is cached and the email
        // verification endpoint would be used.
        if (appCache.getPreferencesSettings().email.isEmpty() && appCache.getDeviceName().isNotEmpty()) return

        if(openCodePage){
            isLoading.postValue(true)
        }

        viewModelScope.launch(Dispatchers.Main) {

            // Read inside the coroutine, so the value used is the one present when it starts.
            val currentInitData = initData.value ?: InitData()
            val method = currentInitData.registrationMethod.value
            val loginId = currentInitData.loginID

            // A non-empty device name selects the email request with the cached email; otherwise
            // the code goes to the login ID from initData.
            if (appCache.getDeviceName().isNotEmpty()) {
                val request = withContext(Dispatchers.IO) {
                    userRepository.requestCode(appCache.getPreferencesSettings().email)
                }

                // This branch counts only a non-null payload as success, unlike the else branch,
                // which checks for a missing error.
                if (request.successPayload != null) {
                    if(openCodePage){
                        verificationCodeSent.postValue(true)
                    }
                }
            } else {
                val request = withContext(Dispatchers.IO) {
                    // The login ID fills exactly one of the two arguments: the first for EMAIL and
                    // the second for any other method, and the unused one is an empty string; with
                    // MOBILE and login ID "x" the call is ("", "x").
                    userRepository.sendVerificationCode(if (method == ProfileContactType.EMAIL.value) loginId else "", if (method == ProfileContactType.EMAIL.value) "" else loginId)
                }

                if (request.error == null) {
                    if(openCodePage){
                        verificationCodeSent.postValue(true)
                    }
                } else {
                    handleRegisterError(request.error)
                }
            }

            // Mirrors the loading start above, so isLoading is cleared only if it was set.
            if(openCodePage){
                isLoading.postValue(false)
            }

        }
    }

    /**
     * Supplies the cache and repository to the ViewModelProvider, which cannot pass constructor
     * arguments by itself.
     */
    class Factory(
        private val appCache: AppCache,
        private val userRepository: UserRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A request for any class that this type is not assignable to falls through to the
            // exception below.
            if (modelClass.isAssignableFrom(RegisterStep4ViewModel::class.java))
                return RegisterStep4ViewModel(appCache, userRepository) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /** [isLoading] under the getter name Java callers use (VerifyPinClickListener). */
    fun getIsLoading(): LiveEvent<Boolean> = isLoading

    /**
     * The mobile number's confirmation and the code's resend, as the Java click listeners call them
     * (app.ui.callbacks3.NavigationClickListener, app.ui.TypedClickListener): both send a new code,
     * as the screen's confirm and resend buttons do; [mobileNumber] is not used (the cached one is).
     */
    fun confirmMobileNumber(mobileNumber: String?) = sendVerificationCode(true)
}
