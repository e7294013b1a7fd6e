/*
 * Sends a feedback form through FeedbackService and turns the ApiResult into an AppResult holding
 * either true or an AppError with an ErrorCode.
 */
package app.repository

import app.api.FeedbackService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.feedback.FeedackRequestBody
import http.result.ApiResult
import http.result.safeApiCall

class CustomerSupportRepository(private val api: FeedbackService) {
    suspend fun sendFeedback(
        fullName: String,
        subject: String,
        email: String,
        message: String
    ): AppResult<Boolean> {
        val bodyError = ErrorCode.FeedbackSentError
        // safeApiCall wraps the request so its outcome arrives as an ApiResult case, and every
        // branch below returns from the method.
        when (val result = safeApiCall(null) {
            api.submitFeedback(FeedackRequestBody(fullName, subject, email, message))
        }) {
            is ApiResult.Success -> return AppResult(true)
            is ApiResult.HttpError -> when (result.statusCode) {
                // 400 and unlisted codes both use FeedbackSentError with false as data, differing
                // only in message; for example, 503 gives "Unhandled response code=503".
                400 -> return AppResult(
                    false,
                    AppError(bodyError, "Something went wrong sending feedback")
                )
                // 401 is reported as SessionExpiredError and, unlike the 400 branch, passes no
                // data value.
                401 -> return AppResult(
                    error = AppError(ErrorCode.SessionExpiredError, "Session expired")
                )
                else -> return AppResult(
                    false,
                    AppError(bodyError, "Unhandled response code=${result.statusCode}")
                )
            }
            is ApiResult.NetworkError -> return AppResult(
                error = AppError(ErrorCode.NetworkError, "Network error: ${result.message}")
            )
            is ApiResult.UnhandledNetworkError -> return AppResult(
                error = AppError(ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}")
            )
        }
    }
}
