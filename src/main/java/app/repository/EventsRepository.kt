/*
 * Fetches an event's details and posts scanned QR data through EventService, turning each
 * ApiResult from safeApiCall into an AppResult. Both methods share one shape. A success carries
 * the response body as the payload. HTTP status codes, network errors and unhandled network errors
 * each become an AppError with its own ErrorCode and message. The only shared state is the
 * injected api.
 */
package app.repository

import app.api.EventService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.events.Info
import com.peldalix.normezo.entity.http.request.events.PostScannedQRDataBody
import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import http.result.ApiResult
import http.result.safeApiCall

/**
 * Repository for fetching Events
 */
class EventsRepository(private val api: EventService)  {

    suspend fun getEventDetails(eventId: Int): AppResult<GetEventDetailsResponse?> {
        // This when is the return expression, so it needs a branch for every ApiResult subtype;
        // adding a subtype to ApiResult means adding a branch here and in postScannedQRData.
        return when(val result = safeApiCall {
            api.getEventDetails(eventId)
        }) {
            is ApiResult.Success -> {
                // The payload type is nullable, so a successful response without a body still
                // counts as success and callers must handle a null payload.
                AppResult(successPayload = result.body)
            }
            is ApiResult.HttpError -> {
                // A 401 becomes SessionExpiredError. A 404 for eventId 42 gives "Event not found :
                // 42". Any other code, for example 500, gives GET_EVENT_DETAILS_ERROR with
                // "Uncaught result code 500".
                when (result.statusCode) {
                    401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                    404 -> AppResult(
                        error = AppError(
                            ErrorCode.EVENT_NOT_FOUND, "Event not found : $eventId"
                        )
                    )
                    else -> AppResult(
                        error = AppError(
                            ErrorCode.GET_EVENT_DETAILS_ERROR, "Uncaught result code ${result.statusCode}",
                            null
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> {
                // The network error's message is embedded after a fixed prefix, so the AppError
                // text depends on whatever the error reports.
                AppResult(error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${result.message}"
                ))
            }
            is ApiResult.UnhandledNetworkError -> {
                AppResult(error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}"
                ))
            }
        }
    }

    /**
     * The scanned type and success message travel together in the request body, while the event id
     * is passed separately to the service call.
     */
    suspend fun postScannedQRData(eventId: Int, type: String, successMessage: String)
            : AppResult<PostScannedQRDataResponse?> {
        // The type and success message are wrapped in Info inside PostScannedQRDataBody, while the
        // event id travels as a separate argument.
        return when (val result =  safeApiCall {
            api.scanQrCode(
                eventId,
                PostScannedQRDataBody(
                    Info(
                        type,
                        successMessage
                    )
                )
            )
        }) {
            is ApiResult.Success -> {
                AppResult(successPayload = result.body)
            }
            is ApiResult.HttpError -> {
                // Both 400 and every code other than 401 map to EVENT_SCAN_ERROR, and only the
                // message tells them apart. Callers branching on the code cannot distinguish a bad
                // request from other failures.
                when (result.statusCode) {
                    401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                    400 -> {
                        AppResult(
                            error = AppError(
                                ErrorCode.EVENT_SCAN_ERROR,
                                "Something went wrong posting scanned qr data",
                                null
                            )
                        )
                    }
                    else -> {
                        AppResult(
                            error = AppError(
                                ErrorCode.EVENT_SCAN_ERROR,
                                "Unhandled result code: ${result.statusCode}",
                                null
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> {
                // The two network failure branches build the same errors as in getEventDetails, so
                // changes to that wording belong in both places.
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${result.message}"
                    )
                )
            }
            is ApiResult.UnhandledNetworkError -> {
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
