/*
 * Deletes or updates a push-key installation through InstallationService and turns every outcome
 * into an AppResult. Each call runs its request through safeApiCall, then branches on the
 * ApiResult case: success gives a payload, HTTP status codes pick an ErrorCode and message, and
 * the two network cases get their own codes. Status 401 maps to SessionExpiredError in both calls,
 * apart from each call's default code. The class keeps no state beyond the injected service, so
 * the calls can run in any order.
 */
package app.repository

import app.api.InstallationService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.auth.InstallationBody
import com.peldalix.normezo.entity.http.response.installation.update.UpdateInstallationResponse
import http.result.ApiResult
import http.result.safeApiCall

class InstallationRepository(private val api: InstallationService) {
    suspend fun deletePushKey(pushKey: String): AppResult<Boolean> {
        // The default code is shared by the 400, 404 and other-status branches; 401 and the
        // network cases use their own codes.
        val errorCode = ErrorCode.PushKeyNotFound

        return when (val response = safeApiCall { api.deleteInstallation(pushKey) }) {
            is ApiResult.Success -> AppResult(true)
            is ApiResult.HttpError -> when (response.statusCode) {
                // Statuses 400 and 404 differ only in message. Both set successPayload to false
                // and put the pushKey and the whole HttpError response in the payload map.
                400 -> AppResult(
                    successPayload = false,
                    error = AppError(
                        code = errorCode,
                        message = "Something went wrong deleting pushKey=$pushKey",
                        payload = mapOf("request" to pushKey, "response" to response)
                    )
                )
                404 -> AppResult(
                    successPayload = false,
                    error = AppError(
                        code = errorCode,
                        message = "$pushKey not found",
                        payload = mapOf("request" to pushKey, "response" to response)
                    )
                )
                // Unlike the other HTTP branches, this one passes no successPayload and no payload
                // map, so the result relies on AppResult's defaults for both.
                401 -> AppResult(
                    error = AppError(
                        ErrorCode.SessionExpiredError,
                        "Session expired"
                    )
                )
                else -> AppResult(
                    successPayload = false,
                    error = AppError(
                        code = errorCode,
                        message = "Caught unknown response code=${response.statusCode}",
                        payload = mapOf("request" to pushKey, "response" to response)
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${response.message}")
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    /**
     * Follows the same mapping as deletePushKey, but returns the response body on success and sets
     * no successPayload on failure. It has no 404 branch, so a missing key falls into else.
     */
    suspend fun updatePushkey(
        pushKey: String,
        body: InstallationBody
    ): AppResult<UpdateInstallationResponse> {
        val errorCode = ErrorCode.UpdateInstallationError

        // For example, a 404 for key abc reaches else with the message "Uncaught response updating
        // pushkey=abc, with response code=404".
        return when (val response = safeApiCall { api.updateInstallation(pushKey, body) }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )
            is ApiResult.HttpError -> when (response.statusCode) {
                400 -> AppResult(
                    error = AppError(
                        code = errorCode,
                        message = "Something went wrong updating the pushkey=$pushKey",
                        payload = mapOf("request" to pushKey, "response" to response)
                    )
                )
                // As in deletePushKey, the 401 result carries no request or response payload.
                401 -> AppResult(
                    error = AppError(
                        code = ErrorCode.SessionExpiredError,
                        message = "Session expired"
                    )
                )
                else -> AppResult(
                    error = AppError(
                        code = ErrorCode.UpdateInstallationError,
                        message = "Uncaught response updating pushkey=$pushKey, with response code=${response.statusCode}",
                        payload = mapOf("request" to pushKey, "response" to response)
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${response.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${response.message}"
                )
            )
        }
    }
}
