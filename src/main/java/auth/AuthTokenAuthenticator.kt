/*
 * Refreshes the access token whenever OkHttp reports an authentication challenge, then replays the
 * request with a new Bearer header. authenticate stops after three responses in a chain, and
 * otherwise calls refreshToken while holding a mutex. refreshToken posts the value from
 * getDeviceId(true), stores any returned tokens in the cache, and turns HTTP errors into error
 * results. It retries network failures for up to three attempts in total.
 */
package auth

import app.api.AuthClient
import app.api.AuthService
import app.errors.ErrorReporter
import app.model.AppError
import app.model.AppResult
import app.repository.AppCache
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.auth.RefreshTokenBody
import com.peldalix.normezo.entity.http.response.login.LoginResponse
import http.result.ApiResult
import http.result.safeApiCall
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthTokenAuthenticator(
    private val tokenStore: AppCache,
    private val serviceFactory: AuthClient,
    private val errorReporter: ErrorReporter
) : Authenticator {
    /**
     * Walks from this response back through its priorResponse links, so count() includes the
     * current response.
     */
    private val Response.responses: Sequence<Response>
        get() = generateSequence(this) { it.priorResponse }

    /**
     * Serializes refreshes from concurrent requests, but each caller still performs its own
     * refresh once it holds the lock.
     */
    private val mutex = Mutex(locked = false)

    private val apiService: AuthService by lazy { serviceFactory.getAuthService() }

    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        // Give up after the same request has already been retried several times
        if (response.responses.count() >= 3) {
            // Returning null tells OkHttp to give the failing response to the caller instead of
            // retrying.
            return@runBlocking null
        }

        val request = response.request
        mutex.withLock {
            // successPayload is null for any error result, and that leads to the null branch
            // below.
            val newToken = refreshToken().successPayload

            if (newToken?.access.isNullOrBlank()) {
                null
            } else {
                request.newBuilder().header("Authorization", "Bearer ${newToken?.access}")
                    .build()
            }
        }
    }

    suspend fun refreshToken(): AppResult<Token> {
        val oldRefreshToken = tokenStore.getDeviceId(true)
        var currentAttempt = 1

        var result: ApiResult<LoginResponse?>

        do {
            result = safeApiCall(errorReporter) {
                apiService.refreshToken(
                    "application/vnd.normezo.v2+json",
                    RefreshTokenBody("refresh_token", oldRefreshToken)
                )
            }
            // Stays null only after a network error, which keeps the loop going.
            var resultPayload: AppResult<Token>? = null

            when (result) {
                is ApiResult.Success -> {
                    val data = result.body

                    val newAccessToken = data?.access_token ?: ""
                    val newRefreshToken = data?.refresh_token ?: ""

                    // A blank access token is not stored but is still returned, so authenticate
                    // gives up.
                    if (newAccessToken.isNotBlank()) {
                        tokenStore.setAuthToken(newAccessToken)
                    }

                    // The cached refresh token is replaced only when the server returns a
                    // different, non-blank one.
                    if ((oldRefreshToken != newRefreshToken) && newRefreshToken.isNotBlank()) {
                        tokenStore.setDeviceId(newRefreshToken)
                    }

                    resultPayload = AppResult(
                        successPayload = Token(
                            newAccessToken,
                            newRefreshToken
                        )
                    )


                }
                is ApiResult.HttpError -> {
                    when (result.statusCode) {
                        400 -> resultPayload = AppResult.errorResult(
                            ErrorCode.RefreshTokenBadRequest,
                            payload = result.messages
                        )
                        // Unlike 400, a 401 result carries no server messages.
                        401 -> resultPayload = AppResult.errorResult(ErrorCode.Unauthorized)
                        else -> resultPayload = AppResult(
                            null,
                            AppError(
                                ErrorCode.AuthenticationFailed,
                                "Can't seem to handle result code ${result.statusCode}"
                            )
                        )
                    }
                }

                is ApiResult.NetworkError,
                is ApiResult.UnhandledNetworkError -> {
                    // The count starts at 1, so the third network failure raises it to 4 and the
                    // check below ends the loop with AuthenticationFailed.
                    currentAttempt++
                }
            }

            if (resultPayload == null) {
                if (currentAttempt > 3) {
                    resultPayload =
                        AppResult.errorResult(ErrorCode.AuthenticationFailed)
                }
            }

            if (resultPayload != null) {
                return resultPayload
            }
        } while (true)
    }

    data class Token(val access: String, val refresh: String)
}
