/*
 * Each method sends one request through safeApiCall and turns the ApiResult it gets back (Success,
 * HttpError, NetworkError or UnhandledNetworkError) into an AppResult that holds either a payload
 * or an AppError with an ErrorCode. Most methods map HTTP status codes to error codes by hand. The
 * notification, deletion, topic and network methods instead pass success and HTTP-error lambdas to
 * AppResult.fromResponse. State is shared through cacheRepository: loginAndCacheUser stores the
 * login tokens, then calls me(), which writes favorite job ids, and finally caches the finished
 * user. getBlockerPopular and deleteUser read values back from that cache, and me() also asks
 * topicRepository for the user's topics to build their interests.
 */
package app.repository

import app.api.AuthService
import app.api.UserApi
import app.content.User as PostUser
import app.errors.ErrorReporter
import app.model.AppError
import app.model.AppResult
import app.model.enums.AccountStatus
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.auth.LoginBody
import com.peldalix.normezo.entity.http.request.notification.PutReadAllNotificationBody
import com.peldalix.normezo.entity.http.request.notification.UpdateReadOpenedBody
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.peldalix.normezo.entity.http.response.user.UserMentionSuggestionResponse
import com.peldalix.normezo.entity.http.request.password.ChangePasswordBody
import com.peldalix.normezo.entity.http.request.password.RequestPasswordResetBody
import com.peldalix.normezo.entity.http.request.password.ResetPasswordBody
import com.peldalix.normezo.entity.http.request.profile.emailverification.VerifyCodeBody
import com.peldalix.normezo.entity.http.request.profile.update.ChangeEmailAddressBody
import com.peldalix.normezo.entity.http.request.profile.update.UpdateUserProfileBody
import com.peldalix.normezo.entity.http.request.registration.RegistrationBody
import com.peldalix.normezo.entity.http.request.registration.VerificationBody
import com.peldalix.normezo.entity.http.request.registration.ValidateEmailBody
import com.peldalix.normezo.entity.http.request.registration.ValidateMobileNumberBody
import com.peldalix.normezo.entity.http.response.login.LoginResponse
import com.peldalix.normezo.entity.http.response.profile.update.ChangeEmailAddressResponse
import com.peldalix.normezo.entity.http.response.profile.update.EmailVerificationResponse
import com.peldalix.normezo.entity.http.response.register.RegisterV6Response
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.peldalix.normezo.entity.v5.entities.InterestResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import http.result.ApiResult
import http.result.safeApiCall
import java.net.HttpURLConnection
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse

/**
 * authService is used only by login; every other remote call goes through userService.
 * errorReporter is nullable and is passed to safeApiCall only by login, requestCode, verifyCode
 * and getBlockerPopular, so the other calls run without it.
 */
class UserRepository(
    private val authService: AuthService,
    internal val userService: UserApi,
    private val cacheRepository: AppCache,
    private val topicRepository: TopicRepository,
    private val errorReporter: ErrorReporter?,
) {
    /**
     * Registers a new account. body must be non-null because it is force-unwrapped inside the call
     * block. On HTTP 400 the error code is chosen from the constraints of the first server message
     * only, then 429 is checked, and every other status becomes RegisterUserError.
     */
    suspend fun registerUser(body: RegistrationBody?): AppResult<RegisterV6Response> {
        return when (val result = safeApiCall(block = { userService.register(body = body!!) })) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                // The three 400 checks run in a fixed order: verification code, then email, then
                // phone. A first message whose constraints report both a verification-code problem
                // and a taken email therefore yields VerificationCodeIncorrect. Messages after
                // index 0 are never inspected.
                if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // when back end validate user unique phone number / email address / verification code
                    if (!result.messages.getOrNull(0)?.constraints?.isVerificationCodeExists.isNullOrEmpty()) {
                        return AppResult(
                            error = AppError(
                                code = ErrorCode.VerificationCodeIncorrect,
                                message = result.error
                            )
                        )
                    }
                }
                // Reached only when the first message has no isVerificationCodeExists text. A
                // non-empty isEmailFree constraint means the server rejected the email as already
                // registered.
                if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    if (!result.messages.getOrNull(0)?.constraints?.isEmailFree.isNullOrEmpty()) {
                        return AppResult(
                            error = AppError(
                                code = ErrorCode.EmailAlreadyExist,
                                message = result.error
                            )
                        )
                    }
                }
                // Last 400 check. A non-empty isPhoneNumberFree constraint maps to
                // MobileNumberAlreadyUsed and carries the server's error text as its message.
                if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    if (!result.messages.getOrNull(0)?.constraints?.isPhoneNumberFree.isNullOrEmpty()) {
                        return AppResult(
                            error = AppError(
                                code = ErrorCode.MobileNumberAlreadyUsed,
                                message = result.error
                            )
                        )
                    }
                }
                // 429 is compared as a literal because HttpURLConnection has no constant for it. A
                // 400 whose first message matched none of the three constraints skips this check
                // and falls through to the generic error below.
                if (result.statusCode == 429) {
                    return AppResult(error = AppError(code = ErrorCode.TooManyRequestsSent, message = result.error))
                }
                // Catch-all for any status not matched above, including a 400 whose first message
                // has no known constraint. The message records only the status code, for example
                // "Unhandled response code: 503".
                AppResult(
                    error = AppError(
                        code = ErrorCode.RegisterUserError,
                        message = "Unhandled response code: ${result.statusCode}"
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Asks the server, in partial-validation mode, whether an email is already registered. The
     * Boolean payload means "taken". A success response yields body.data.success, or false when
     * any part of that chain is null. A 400 is read as a validation verdict rather than a failure.
     */
    suspend fun checkIfEmailIsTaken(email: String): AppResult<Boolean> {
        return when (val result = safeApiCall(block = { userService.validateEmail(validateEmailBody = ValidateEmailBody(email = email), partial = true) })) {
            is ApiResult.Success -> AppResult(successPayload = result.body?.data?.success ?: false)
            is ApiResult.HttpError -> {
                // On 400 only the message whose property is "email" matters. If that message
                // carries an isEmailFree constraint the email counts as taken (true). If there is
                // no such message, or it has no such constraint, the result is false, so a 400
                // about some other field reports the email as free.
                if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // when back end validate user unique phone number / email address / verification code
                    val constraint = result.messages.firstOrNull { it.property == "email" }?.constraints
                    return if (constraint?.isEmailFree != null) {
                        AppResult(successPayload = true)
                    } else {
                        AppResult(successPayload = false)
                    }
                }
                // The range starts at 402 because 400 is handled above, and it leaves 401 out. For
                // example, 429 gives SpammedApiCallError, while 401 or 500 fall through to
                // ValidationFailed.
                if (result.statusCode in 402..499) {
                    return AppResult.errorResult(ErrorCode.SpammedApiCallError)
                }
                AppResult.errorResult(ErrorCode.ValidationFailed)
            }
            is ApiResult.NetworkError -> AppResult.errorResult(ErrorCode.NetworkError)
            is ApiResult.UnhandledNetworkError -> AppResult.errorResult(ErrorCode.UnhandledNetworkError)
        }
    }

    /**
     * Works the same way as checkIfEmailIsTaken for a mobile number. The number is sent in
     * partial-validation mode, and true means the number is already in use.
     */
    suspend fun checkIfMobileNumberIsTaken(mobileNumber: String): AppResult<Boolean> {
        return when (
            val result = safeApiCall(
                block = {
                    userService.validateMobileNumber(
                        validateMobileNumberBody = ValidateMobileNumberBody(mobileNumber),
                        partial = true
                    )
                }
            )
        ) {
            is ApiResult.Success -> AppResult(successPayload = result.body?.data?.success ?: false)
            is ApiResult.HttpError -> {
                // Looks only at the message whose property is "primaryPhoneNumber". An
                // isPhoneNumberFree constraint there gives true; anything else under a 400 gives
                // false.
                if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // when back end validate user unique phone number / email address / verification code
                    val constraint = result.messages.firstOrNull { it.property == "primaryPhoneNumber" }?.constraints
                    return if (constraint?.isPhoneNumberFree != null) {
                        AppResult(successPayload = true)
                    } else {
                        AppResult(successPayload = false)
                    }
                }
                // Any 402–499 status is treated as rate limiting or spam, for example 429 gives
                // SpammedApiCallError. 401 and 5xx statuses end as ValidationFailed.
                if (result.statusCode in 402..499) {
                    return AppResult.errorResult(ErrorCode.SpammedApiCallError)
                }
                AppResult.errorResult(ErrorCode.ValidationFailed)
            }
            is ApiResult.NetworkError -> AppResult.errorResult(ErrorCode.NetworkError)
            is ApiResult.UnhandledNetworkError -> AppResult.errorResult(ErrorCode.UnhandledNetworkError)
        }
    }

    /**
     * Fetches one user by id. A 2xx response can still fail here: an account whose status string
     * equals AccountStatus.Deleted's description is reported as UserNotFound. A null body passes
     * through as a successful null payload.
     */
    suspend fun getUser(userId: Int): AppResult<User?> {
        return when (val result = safeApiCall(block = { userService.getUser(userId) })) {
            is ApiResult.Success -> {
                // The status is compared as a string against the enum's description, so the server
                // must send exactly that text for the deleted check to trigger.
                if (result.body?.status == AccountStatus.Deleted.description) {
                    AppResult.errorResult(ErrorCode.UserNotFound)
                } else {
                    AppResult(result.body)
                }
            }
            is ApiResult.HttpError -> {
                // 401 becomes SessionExpiredError and 404 becomes UserNotFound. A 400 becomes
                // GetUserError with the requested id in its message, for example "Can't seem to
                // find user = 42". Every other status becomes GetUserError with the status code in
                // its message.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                    // A 404 and a deleted account produce the same UserNotFound code, so callers
                    // cannot tell the two apart.
                    HttpURLConnection.HTTP_NOT_FOUND -> AppResult.errorResult(ErrorCode.UserNotFound)
                    // Unlike the catch-all below, this message carries the requested userId rather
                    // than the status code.
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        AppResult.errorResult(
                            error = ErrorCode.GetUserError,
                            message = "Can't seem to find user = $userId"
                        )
                    }
                    else -> AppResult(
                        error = AppError(
                            code = ErrorCode.GetUserError,
                            message = "Uncaught response code ${result.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Loads the signed-in user's profile using the v2 media type, asking for the createdAt,
     * isTester and status fields. On success it normalizes two fields, fetches the user's topics
     * as interests, caches favorite job ids and returns a copy with interests set and isPt forced
     * to false.
     */
    suspend fun me(): AppResult<User> {
        return when (
            val result = safeApiCall(
                block = {
                    userService.getMyProfile(
                        header = "application/vnd.normezo.v2+json",
                        include = listOf("createdAt", "isTester", "status")
                    )
                }
            )
        ) {
            is ApiResult.Success -> {
                // The deleted-account check comes before any normalization or cache writes, so a
                // deleted account leaves the cached favorite job ids untouched.
                if (result.body?.status == AccountStatus.Deleted.description) {
                    return AppResult.errorResult(ErrorCode.UserNotFound)
                }

                // An empty province string replaces the whole location with a new Location built
                // from province = "" alone. Any country or city in the original is not carried
                // over, and other fields take Location's defaults.
                result.body?.apply {
                    if (location?.province?.isEmpty() == true) {
                        location = Location(province = "")
                    }
                }

                // The literal text "Invalid date" in birthdate is cleared to an empty string. Any
                // other birthdate value is kept as received.
                result.body?.apply {
                    if (birthdate == "Invalid date") {
                        birthdate = ""
                    }
                }

                // Fetches the first 100 topics (page 0). Only its successPayload is used, so a
                // failed topic request does not fail me(); interests simply become null.
                val userTopics = topicRepository.getProfileMeTopic(
                    page = 0,
                    pageSize = 100
                )

                // Each topic becomes an InterestResponse with the same id, and its defaultLanguage
                // used as the name.
                val interests = userTopics.successPayload?.map { topic ->
                    InterestResponse(
                        id = topic.id,
                        name = topic.defaultLanguage
                    )
                }
                // Collects group item ids. A missing groups or items list gives an empty list,
                // which is still written to the cache and replaces any ids stored before.
                val favoriteJobIds = result.body?.groups?.items?.map { it.id }.orEmpty()
                // This cache write happens on every non-deleted success, even if the caller then
                // discards the returned user.
                cacheRepository.setFavoriteJobIds(favoriteJobIds)

                // isPt is always false here. Only loginAndCacheUser may set it to true, and only
                // for the "id" locale. A null body leads to a null user inside the result.
                val user = result.body?.copy(
                    interests = interests,
                    isPt = false,
                )

                AppResult(user)
            }
            is ApiResult.HttpError -> {
                // 401 and 404 map the same way as in getUser. 500 and any other status become
                // GetProfileError and attach the raw HttpError as payload so callers can inspect
                // it.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                    HttpURLConnection.HTTP_NOT_FOUND -> AppResult.errorResult(ErrorCode.UserNotFound)
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> AppResult(
                        error = AppError(
                            code = ErrorCode.GetProfileError,
                            message = "Something went wrong retrieving profile",
                            payload = listOf(result)
                        )
                    )
                    else -> AppResult(
                        error = AppError(
                            code = ErrorCode.GetProfileError,
                            message = "Unhandled response code ${result.statusCode}",
                            payload = listOf(result)
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Sends username, password and device token to the auth service. The success payload is the
     * raw LoginResponse and may be null. HTTP errors map to credential, server or rate-limit
     * codes.
     */
    suspend fun login(username: String, password: String, deviceToken: String): AppResult<LoginResponse?> {
        return when (val loginResult = safeApiCall(errorReporter = errorReporter, block = { authService.login(loginBody = LoginBody(username, password, deviceToken)) })) {
            is ApiResult.Success -> AppResult(successPayload = loginResult.body)
            is ApiResult.HttpError -> {
                // A 400 is treated as bad credentials and carries no message. A 500 or any
                // unlisted status becomes LoginError.
                when (loginResult.statusCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> AppResult(
                        error = AppError(
                            code = ErrorCode.InvalidUserOrPassword
                        )
                    )
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> AppResult(
                        error = AppError(
                            code = ErrorCode.LoginError,
                            message = "Something went wrong when logging in."
                        )
                    )
                    // On 429 the rate-limit headers decide between a soft limit and a lockout.
                    429 -> {
                        val ttl = loginResult.headers?.get("x-ratelimit-limit")?.toIntOrNull()
                        // A missing or non-numeric x-ratelimit-remaining header counts as 0
                        // attempts left, which selects the lockout branch below.
                        val reminaingAttempts = loginResult.headers?.get("x-ratelimit-remaining")?.toIntOrNull() ?: 0
                        // x-ratelimit-reset is parsed as an integer and defaults to 0 when it is
                        // absent or not a number. It is only used as the lockout payload.
                        val remainingTime = loginResult.headers?.get("x-ratelimit-reset")?.toIntOrNull() ?: 0

                        // Attempts left means a plain TooManyRequestsSent. For example, remaining
                        // "2" gives TooManyRequestsSent, while remaining "0" with reset "60" gives
                        // LoginAttempExceeded with payload 60.
                        if (reminaingAttempts != 0) {
                            AppResult(
                                error = AppError(
                                    code = ErrorCode.TooManyRequestsSent
                                )
                            )
                        } else {
                            // The payload is the raw reset-header integer, not a list, unlike most
                            // payloads in this class.
                            AppResult(
                                error = AppError(
                                    code = ErrorCode.LoginAttempExceeded,
                                    payload = remainingTime
                                )
                            )
                        }
                    }
                    else -> AppResult(
                        error = AppError(
                            code = ErrorCode.LoginError,
                            message = "Can't seem to handle result code ${loginResult.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${loginResult.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${loginResult.message}"
                )
            )
        }
    }

    /**
     * Chains login, token storage, me() and user caching in that order. It stops at the first
     * failure, and the cache is only written with the user when every step succeeds.
     */
    suspend fun loginAndCacheUser(username: String, password: String, deviceToken: String): AppResult<User> {
        // Calls this class's login, so login's status-code mapping, including the rate-limit
        // handling, also applies here.
        val loginResult = login(username, password, deviceToken)
        // Keeps only the error code. The original message is dropped, and the whole login result
        // is wrapped as the payload.
        loginResult.error?.let { loginError ->
            return AppResult(
                error = AppError(
                    code = loginError.code,
                    payload = listOf(loginResult)
                )
            )
        }
        // A successful login with a null body is turned into NoSuccessPayload instead of being
        // passed on.
        val loginResponse = loginResult.successPayload
            ?: return AppResult(
                error = AppError(
                    code = ErrorCode.NoSuccessPayload,
                    message = "Login response is null"
                )
            )
        // store tokens
        cacheRepository.setAuthToken(loginResponse.access_token)
        // The refresh token is stored through setDeviceId. Both tokens are written before me()
        // runs, and they stay in the cache even if the profile fetch below fails.
        cacheRepository.setDeviceId(loginResponse.refresh_token)

        // get current user profile
        val getProfileResult = me()
        // A profile failure keeps only its error code and wraps the full me() result as payload,
        // the same way as the login error above.
        getProfileResult.error?.let { profileError ->
            return AppResult(
                error = AppError(
                    code = profileError.code,
                    payload = listOf(getProfileResult)
                )
            )
        }
        // me() can succeed with a null user, for example when the body was null; that case becomes
        // NoSuccessPayload here.
        val finalUser = getProfileResult.successPayload
            ?: return AppResult(
                error = AppError(
                    code = ErrorCode.NoSuccessPayload,
                    message = "Profile fetch returned nothing"
                )
            )
        // The locale is lowercased before the comparison, so "ID" and "id" both match. Only this
        // locale re-derives isPt, from the "pt" role in the login response; other locales keep the
        // false set by me().
        if (cacheRepository.getLocale().lowercase() == "id") {
            // Missing roles count as not pt, because of the ?: false default.
            val isPt = loginResult.successPayload?.roles?.contains("pt") ?: false
            val isPtResult = finalUser.copy(isPt = isPt)
            cacheRepository.setUser(isPtResult)
            return AppResult(successPayload = isPtResult)
        }
        // For every other locale the user is cached exactly as me() returned it.
        cacheRepository.setUser(finalUser)
        return AppResult(successPayload = finalUser)
    }

    /**
     * Asks the server to send a verification code to the given email. 400 and unlisted statuses
     * become RequestCodeError with the raw HttpError as payload, and 401 becomes
     * SessionExpiredError.
     */
    suspend fun requestCode(email: String): AppResult<EmailVerificationResponse?> {
        return when (val result = safeApiCall(errorReporter = errorReporter, block = { userService.requestVerificationCode(email) })) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                when (result.statusCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> AppResult(
                        error = AppError(
                            code = ErrorCode.RequestCodeError,
                            message = "Something went wrong requesting code",
                            payload = listOf(result)
                        )
                    )
                    HttpURLConnection.HTTP_UNAUTHORIZED -> AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                    else -> AppResult(
                        error = AppError(
                            code = ErrorCode.RequestCodeError,
                            message = "Unhandled response code ${result.statusCode}",
                            payload = listOf(result)
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Submits a verification code to the endpoint path the caller supplies, so the same method
     * serves any verification route userService accepts. A 400 is treated as a wrong code.
     */
    suspend fun verifyCode(
        verifyCodeEndpoint: String,
        verifyCodeBody: VerifyCodeBody
    ): AppResult<EmailVerificationResponse?> {
        // The caller's endpoint string and body are passed through unchanged; nothing here checks
        // or builds the route.
        return when (val result = safeApiCall(errorReporter = errorReporter, block = { userService.sendVerificationCode(verifyCodeEndpoint, verifyCodeBody) })) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                // 400 gives VerificationCodeIncorrect. 401 gives SessionExpiredError. 500 and any
                // other status give VerificationCodeError, with a message that tells the two
                // apart.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> AppResult(
                        error = AppError(
                            code = ErrorCode.VerificationCodeIncorrect,
                            message = "Wrong code, please try again."
                        )
                    )
                    HttpURLConnection.HTTP_UNAUTHORIZED -> AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> AppResult(
                        error = AppError(
                            code = ErrorCode.VerificationCodeError,
                            message = "Something went wrong verifying code"
                        )
                    )
                    else -> AppResult(
                        error = AppError(
                            code = ErrorCode.VerificationCodeError,
                            message = "Unhandled response code ${result.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> {
                // An unhandled network error with an empty message is reported as a wrong code
                // (VerificationCodeError with the wrong-code text). A non-empty message is
                // reported as UnhandledNetworkError with that text.
                if (result.message.isEmpty()) {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.VerificationCodeError,
                            message = "Wrong code, please try again."
                        )
                    )
                } else {
                    AppResult(
                        error = AppError(
                            ErrorCode.UnhandledNetworkError,
                            "Unhandled network error: ${result.message}"
                        )
                    )
                }
            }
        }
    }

    /**
     * Starts registration verification. The channel is "email" when mobileNumber is empty and
     * "mobile_number" otherwise, and both values are always sent. For example, an email with an
     * empty number uses "email", while any non-empty number uses "mobile_number" even if an email
     * is given too.
     */
    suspend fun sendVerificationCode(email: String, mobileNumber: String): AppResult<Unit> {
        return when (val result = safeApiCall(block = { userService.verifyRegistration(VerificationBody(if (mobileNumber.isEmpty()) "email" else "mobile_number", email, mobileNumber)) })) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                // The 429 check comes first, so a rate-limited 400 is impossible here. All
                // remaining statuses go through the 400 checks and then the fallback.
                if (result.statusCode == 429) {
                    AppResult(error = AppError(code = ErrorCode.TooManyRequestsSent, message = result.error))
                } else {
                    if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        // Matches on result.message lowercased but returns result.error as the
                        // message. Because the email check comes first, a message that mentions
                        // both "email" and "mobile" maps to EmailAlreadyExist.
                        if (result.message.toLowerCase().contains("email")) {
                            return AppResult(
                                error = AppError(
                                    code = ErrorCode.EmailAlreadyExist,
                                    message = result.error
                                )
                            )
                        }
                    }
                    if (result.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        // Reached only when the 400 message does not contain "email".
                        if (result.message.toLowerCase().contains("mobile")) {
                            return AppResult(
                                error = AppError(
                                    code = ErrorCode.MobileNumberAlreadyUsed,
                                    message = result.error
                                )
                            )
                        }
                    }
                    // Covers non-400 statuses and any 400 whose message names neither email nor
                    // mobile.
                    AppResult(
                        error = AppError(
                            code = ErrorCode.RequestCodeError,
                            message = "Unhandled response code: ${result.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Builds an UpdateUserProfileBody from optional fields and sends it with
     * userService.updateProfile. Success returns true without reading the response body. Most
     * error results also carry successPayload = false.
     */
    suspend fun updateUserProfileV2(
        firstName: String? = null,
        middleName: String? = null,
        lastName: String? = null,
        primaryPhoneNumber: String? = null,
        countryName: String? = null,
        province: String? = null,
        city: String? = null,
        types: List<String>? = null,
        displayPhotoUrl: String? = null,
        description: String? = null,
        birthdate: String? = null,
        gender: String? = null
    ): AppResult<Boolean> {
        // An empty displayPhotoUrl sends no display photo at all. A null URL still sends a
        // DisplayPhoto object whose url is null, so "" and null are sent differently.
        val updatedDisplayPhoto = if (displayPhotoUrl != null && displayPhotoUrl.isEmpty()) {
            null
        } else {
            DisplayPhoto(url = displayPhotoUrl)
        }
        // The phone number is wrapped only when one is given; null leaves primaryPhoneNumber out
        // of the body.
        val updatedPrimaryPhoneNumber = primaryPhoneNumber?.let { UpdateUserProfileBody.PrimaryPhoneNumber(it) }

        // A location is always sent, and any omitted province, country name or city becomes "".
        // Calling with only firstName therefore also sends an all-blank location.
        val location = Location(
            province = province ?: "",
            country = Location.Country(name = countryName ?: ""),
            city = city ?: ""
        )

        val body = UpdateUserProfileBody(
            description = description,
            displayPhoto = updatedDisplayPhoto,
            firstName = firstName,
            middleName = middleName,
            gender = gender,
            lastName = lastName,
            birthdate = birthdate,
            primaryPhoneNumber = updatedPrimaryPhoneNumber,
            types = types,
            location = location
        )
        // Uses the trailing-lambda form of safeApiCall with no errorReporter.
        return when (val result = safeApiCall { userService.updateProfile(body) }) {
            is ApiResult.Success -> AppResult(successPayload = true)
            is ApiResult.HttpError -> {
                when (result.statusCode) {
                    // Every 400 is reported as MobileNumberAlreadyUsed, whatever field the server
                    // rejected, with the raw HttpError attached.
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        AppResult(
                            successPayload = false,
                            error = AppError(
                                code = ErrorCode.MobileNumberAlreadyUsed,
                                payload = listOf(result)
                            )
                        )
                    }
                    // Unlike the other error results in this method, the 401 result does not set
                    // successPayload = false.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.SessionExpiredError,
                                message = "Session expired"
                            )
                        )
                    }
                    else -> {
                        AppResult(
                            successPayload = false,
                            error = AppError(
                                code = ErrorCode.UpdateBasicProfileError,
                                message = "Unhandled error code ${result.statusCode}",
                                payload = listOf(result)
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> {
                AppResult(
                    successPayload = false,
                    error = AppError(
                        code = ErrorCode.NetworkError,
                        message = "Network error: ${result.message}"
                    )
                )
            }
            is ApiResult.UnhandledNetworkError -> {
                AppResult(
                    successPayload = false,
                    error = AppError(
                        code = ErrorCode.UnhandledNetworkError,
                        message = "Unhandled network error: ${result.message}"
                    )
                )
            }
        }
    }

    /**
     * Sends a caller-built UpdateUserProfileBody through userService.updateMyProfile rather than
     * the updateProfile call used above. The success payload is the response body.
     */
    suspend fun updateUserContactNumber(body: UpdateUserProfileBody): AppResult<Void> {
        return when (val result = safeApiCall { userService.updateMyProfile(body) }) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                when (result.statusCode) {
                    // The message appends the phone number's rawText. When the body has no phone
                    // number, string concatenation adds the text "null".
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.MobileNumberAlreadyUsed,
                                message = "Mobile number already used " + body.primaryPhoneNumber?.rawText,
                                payload = listOf(result)
                            )
                        )
                    }
                    // 401 means the session expired. Any other status becomes
                    // UpdateAdvanceProfileError with the raw HttpError as payload.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.SessionExpiredError,
                                message = "Session expired"
                            )
                        )
                    }
                    else -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.UpdateAdvanceProfileError,
                                message = "Unhandled error code ${result.statusCode}",
                                payload = listOf(result)
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Requests an email change with the caller's body and returns the response body on success.
     * Every 400 is read as the email being taken.
     */
    suspend fun changeEmailAddress(body: ChangeEmailAddressBody): AppResult<ChangeEmailAddressResponse?> {
        return when (val result = safeApiCall { userService.changeEmail(body) }) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                // 400 gives EmailAlreadyExist. 401 gives SessionExpiredError. Anything else gives
                // UpdateEmailAddressError with the status in its message.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.EmailAlreadyExist,
                                message = "Email already exists"
                            )
                        )
                    }
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.SessionExpiredError,
                                message = "Session expired"
                            )
                        )
                    }
                    else -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.UpdateEmailAddressError,
                                message = "Unhandled response code ${result.statusCode}"
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Changes the password from oldPassword to newPassword. Success reads body.success, and a null
     * body gives false.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): AppResult<Boolean> {
        return when (
            val result = safeApiCall(
                block = {
                    userService.changePassword(
                        body = ChangePasswordBody(
                            oldPassword = oldPassword,
                            newPassword = newPassword
                        )
                    )
                }
            )
        ) {
            is ApiResult.Success -> AppResult(successPayload = result.body?.success ?: false)
            is ApiResult.HttpError -> {
                // A 400 is taken to mean the old password was wrong. 401 gives
                // SessionExpiredError, and any other status gives PASSWORD_CHANGE_ERROR.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> AppResult(
                        successPayload = false,
                        error = AppError(
                            code = ErrorCode.OLD_PASSWORD_IS_INCORRECT,
                            message = "Something went wrong after changing password."
                        )
                    )
                    HttpURLConnection.HTTP_UNAUTHORIZED -> AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                    else -> {
                        // The explicit return produces the same value the when expression would
                        // yield without it.
                        return AppResult(
                            successPayload = false,
                            error = AppError(
                                code = ErrorCode.PASSWORD_CHANGE_ERROR,
                                message = "Unhandled response code: ${result.statusCode}"
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> AppResult(
                successPayload = false,
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                successPayload = false,
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Asks for a password-reset email. Success returns body.success, or false when the body is
     * null. Every error path returns false together with an error.
     */
    suspend fun requestPasswordReset(email: String): AppResult<Boolean> {
        return when (
            val result = safeApiCall(
                block = {
                    userService.requestPasswordReset(
                        body = RequestPasswordResetBody(
                            email = email
                        )
                    )
                }
            )
        ) {
            is ApiResult.Success -> AppResult(successPayload = result.body?.success ?: false)
            is ApiResult.HttpError -> {
                when (result.statusCode) {
                    // 404 and 400 are treated alike, and the message includes the email that was
                    // submitted.
                    HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_REQUEST -> {
                        return AppResult(
                            successPayload = false,
                            error = AppError(
                                code = ErrorCode.RequestPasswordResetError,
                                message = "Something went wrong resetting password for $email"
                            )
                        )
                    }
                    else -> AppResult(
                        successPayload = false,
                        error = AppError(
                            code = ErrorCode.RequestPasswordResetError,
                            message = "Uncaught response code ${result.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                successPayload = false,
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                successPayload = false,
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Completes a reset using the key from the reset request and the new password. Success returns
     * body.success, or false when the body is null.
     */
    suspend fun resetPassword(resetKey: String, newPassword: String): AppResult<Boolean> {
        return when (
            val result = safeApiCall(
                block = {
                    userService.resetPassword(
                        body = ResetPasswordBody(
                            resetKey = resetKey,
                            password = newPassword
                        )
                    )
                }
            )
        ) {
            is ApiResult.Success -> AppResult(successPayload = result.body?.success ?: false)
            is ApiResult.HttpError -> {
                // 404 gives ResetPasswordError. 400 gives IncorrectRecoveryKey, which is the only
                // code that singles out a bad key. Other statuses give ResetPasswordError with the
                // status in the message.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        return AppResult(
                            successPayload = false,
                            error = AppError(
                                code = ErrorCode.ResetPasswordError,
                                message = "Something went wrong resetting password"
                            )
                        )
                    }
                    HttpURLConnection.HTTP_BAD_REQUEST -> AppResult(
                        successPayload = false,
                        error = AppError(
                            code = ErrorCode.IncorrectRecoveryKey,
                            message = "Something went wrong resetting password"
                        )
                    )
                    else -> AppResult(
                        successPayload = false,
                        error = AppError(
                            code = ErrorCode.ResetPasswordError,
                            message = "Uncaught response code = ${result.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                successPayload = false,
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                successPayload = false,
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Marks one notification as read or opened according to body. The notification id is sent as
     * the service's activityId.
     */
    suspend fun updateNotification(notificationId: Int, body: UpdateReadOpenedBody): AppResult<Void> {
        return when (val result = safeApiCall(block = { userService.updateNotificationRead(activityId = notificationId, updateReadOpenedBody = body) })) {
            is ApiResult.Success -> AppResult(successPayload = result.body)
            is ApiResult.HttpError -> {
                // 404 and 400 share one message. Every HTTP error gets the PutNotificationError
                // code.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_REQUEST -> AppResult(
                        error = AppError(
                            code = ErrorCode.PutNotificationError,
                            message = "Something went wrong updating notification"
                        )
                    )
                    else -> AppResult(
                        error = AppError(
                            code = ErrorCode.PutNotificationError,
                            message = "Uncaught response code = ${result.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${result.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${result.message}"
                )
            )
        }
    }

    /**
     * Marks every notification read. Any HTTP error becomes PutNotificationError without its
     * status code. How network errors are mapped is left to AppResult.fromResponse.
     */
    suspend fun readAllNotification(body: PutReadAllNotificationBody): AppResult<Void> {
        return safeApiCall(
            block = { userService.markAllNotificationsRead(putReadAllNotificationBody = body) }
        ).let { response ->
            AppResult.fromResponse(
                response = response,
                onSuccess = { AppResult(it as Void?) },
                onHttpError = { AppResult(error = AppError(code = ErrorCode.PutNotificationError)) }
            )
        }
    }

    /**
     * Loads notifications with the v2 media type. Either a continuation page keyed by nextPageDate
     * or the first page is requested, and both trailing arguments are always null.
     */
    suspend fun getNotifications(page: Int, nextPageDate: String?): AppResult<NotificationResponseV2?> {
        val dateFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

        return safeApiCall {
            // Both page and nextPageDate select a continuation request. An empty date or page 0
            // resets to page 0 with no date. A null date is not "", so page 3 with a null date
            // still requests page 3 with a null date.
            if (nextPageDate != "" && page != 0) {
                userService.getNotifications(
                    "application/vnd.normezo.v2+json",
                    page,
                    nextPageDate,
                    null, null
                )
            } else {
                // The first page is always requested as page 0, whatever page value was passed in.
                userService.getNotifications(
                    "application/vnd.normezo.v2+json",
                    0,
                    null,
                    null, null
                )
            }
        }.let { response ->
            AppResult.fromResponse(
                response = response,
                onSuccess = { getSuccess -> AppResult(getSuccess as NotificationResponseV2?) },
                onHttpError = { AppResult(error = AppError(code = ErrorCode.UnhandledNetworkError)) }
            )
        }
    }

    /**
     * Deletes the signed-in user's profile, sending a locale name read from the cached country
     * locales with "en" as the fallback. Any HTTP error becomes UnhandledNetworkError.
     */
    suspend fun deleteUser(): AppResult<Void> {
        // The cache lookup runs inside the safeApiCall block, so it happens only when the request
        // is made and is covered by the same call wrapper.
        return safeApiCall(
            block = {
                val currentCountryLocales = cacheRepository.getCountryLocales(isFilter = true)
                userService.deleteMyProfile(locale = currentCountryLocales?.name ?: "en")
            }
        ).let { apiResult ->
            AppResult.fromResponse(
                response = apiResult,
                onSuccess = { AppResult(it as Void?) },
                onHttpError = { AppResult(error = AppError(code = ErrorCode.UnhandledNetworkError)) }
            )
        }
    }

    /**
     * Deletes one notification through deleteActivity, sending the given id as its activityId.
     * HTTP errors become PutNotificationError.
     */
    suspend fun deleteNotificationById(notificationById: Int): AppResult<Void> {
        return safeApiCall(
            block = { userService.deleteActivity(activityId = notificationById) }
        ).let { apiResult ->
            AppResult.fromResponse(
                response = apiResult,
                onSuccess = { AppResult(it as Void?) },
                onHttpError = { AppResult(error = AppError(code = ErrorCode.PutNotificationError)) }
            )
        }
    }

    /**
     * Fetches mention suggestions of the given topic type and maps them to app.content.User, which
     * is aliased as PostUser to avoid a clash with the response User. A
     * UserMentionSuggestionLambda is built with this repository and the arguments, with a fixed 0
     * between pageNumber and topicType, and invoked inside safeApiCall.
     */
    suspend fun getTopics(
        searchQuery: String,
        pageNumber: Int,
        topicType: String,
        id: Int?,
        excludedIds: ArrayList<Int>
    ): AppResult<List<PostUser>> {
        // The response is cast to UserMentionSuggestionResponse? before
        // UserMentionSuggestionMapper turns it into the result, and UserMentionSuggestionFailure
        // handles HTTP errors.
        return safeApiCall(
            block = {
                UserMentionSuggestionLambda(this, searchQuery, pageNumber, 0, topicType, id, excludedIds)()
            }
        ).let { response ->
            AppResult.fromResponse(
                response = response,
                onSuccess = { UserMentionSuggestionMapper(it as UserMentionSuggestionResponse?) },
                onHttpError = UserMentionSuggestionFailure
            )
        }
    }

    // The chat screen's calls.

    /** The profile of the user with that id (getUser). */
    suspend fun getUserProfile(userId: Int): AppResult<User?> = getUser(userId)

    /** The signed-in user's network of one type: the chat screen asks for the users who blocked them. */
    suspend fun getBlockerPopular(type: String): AppResult<GetConnectionResponse> {
        // Uses the cached user's id, or 0 when no user is cached, so this call depends on
        // loginAndCacheUser having stored a user earlier.
        val userId = cacheRepository.getUser(true)?.id ?: 0
        // Requests only the first 100 entries (page 0) of the given network type, passing
        // errorReporter to safeApiCall.
        val response = safeApiCall(errorReporter = errorReporter, block = { userService.getNetwork(type, userId, 0, 100) })
        // The HTTP-error lambda puts the value fromResponse hands it into the message and attaches
        // the whole ApiResult as payload under GetSocialConnectionError.
        return AppResult.fromResponse(
            response,
            { AppResult(successPayload = it as GetConnectionResponse?) },
            { AppResult(error = AppError(ErrorCode.GetSocialConnectionError, "Uncaught response code $it", listOf(response))) }
        )
    }
}
