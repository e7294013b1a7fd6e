package app.model

import app.validation.errors.ErrorCode
import http.result.ApiResult

/**
 * Unified data-level result container for repository and use-case operations.
 *
 * This type represents either a successful result or a structured error,
 * without any UI-related presentation concerns.
 * It serves as the bridge between repository and domain logic layers.
 *
 * @param T The type of successful result.
 * @property successPayload Payload delivered upon success.
 * @property error The decorated error if any.
 */
data class AppResult<T>(
    val successPayload: T? = null,
    val error: AppError? = null,
) {
    /** The payload under the name the messaging screens read it. */
    val data: T? get() = successPayload

    /**
     * Static factory methods; every result built here carries either a payload or an error, never
     * both.
     */
    companion object Factory {

        /**
         * Creates a domain-level error result.
         */
        fun <T> errorResult(
            error: ErrorCode,
            message: String = "",
            payload: List<*>? = null,
        ): AppResult<T> {

            // The payload list is stored as the untyped AppError payload; a null list leaves the
            // payload null.
            return AppResult(
                error = AppError(error, message, payload),
            )
        }

        /**
         * Translate an ApiResult into an AppResult.
         *
         * - Success: applies the onSuccess lambda to the response body.
         * - HttpError: maps 401 and 403 to explicit errors, delegates every other status to onHttpError.
         * - NetworkError / UnhandledNetworkError: wrapped under their own error codes.
         */

        fun <T> fromResponse(
            response: ApiResult<*>,
            onSuccess: (data: Any?) -> AppResult<T>,
            onHttpError: (Int) -> AppResult<T>,
        ): AppResult<T> {

            // The when is exhaustive over ApiResult, so adding a new ApiResult subtype forces a
            // new branch here.
            return when (response) {
                // Success cases
                is ApiResult.Success<*> -> {
                    // The body is passed untyped; onSuccess must cast it and may itself return an
                    // error result.
                    onSuccess(response.body)
                }
                // HTTP errors
                is ApiResult.HttpError -> {
                    // Only 401 and 403 are decided here; every other status, including 400,
                    // reaches onHttpError unchanged.
                    when (response.statusCode) {
                        400 -> {
                            onHttpError(400)
                        }

                        // A 401 always becomes SessionExpiredError with a fixed message, whatever
                        // the server sent.
                        401 -> {
                            AppResult(
                                error = AppError(
                                    code = ErrorCode.SessionExpiredError,
                                    message = "Session expired",
                                ),
                            )
                        }

                        // A 403 keeps the server message so the caller can show the reason for the
                        // refusal.
                        403 -> {
                            AppResult(
                                error = AppError(
                                    code = ErrorCode.ForbiddenError,
                                    message = response.message,
                                ),
                            )
                        }

                        else -> {
                            onHttpError(response.statusCode)
                        }
                    }
                }

                // Network-level errors
                is ApiResult.NetworkError -> {
                    // Network failures carry no status code, so the message is the only detail
                    // kept.
                    AppResult(
                        error = AppError(
                            code = ErrorCode.NetworkError,
                            message = "Network error: ${response.message}",
                        ),
                    )
                }

                is ApiResult.UnhandledNetworkError -> {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.UnhandledNetworkError,
                            message = "Unhandled network error: ${response.message}",
                        ),
                    )
                }
            }
        }

        /** [fromResponse] called on the response itself, with a typed success mapper. */
        @Suppress("UNCHECKED_CAST")
        fun <T, R> ApiResult<R>.resultFrom(
            onSuccess: (R) -> AppResult<T>,
            onHttpError: (Int) -> AppResult<T>,
        ): AppResult<T> = fromResponse(this, { onSuccess(it as R) }, onHttpError)
    }
}
