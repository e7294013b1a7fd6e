package app.repository

import app.api.EventService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.events.Info
import com.peldalix.normezo.entity.http.request.events.PostScannedQRDataBody
import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse
import http.result.ApiResult
import http.result.safeApiCall

/**
 * Repository for fetching Events
 */
class EventsRepository(private val api: EventService)  {

    /**
     * Maps every ApiResult branch to an AppResult, so callers never see ApiResult or a raised
     * error from this call. A successful response may still carry a null body.
     */
    suspend fun getEventDetails(eventId: Int): AppResult<GetEventDetailsResponse?> {
        return when(val result = safeApiCall {
            api.getEventDetails(eventId)
        }) {
            is ApiResult.Success -> {
                AppResult(successPayload = result.body)
            }
            is ApiResult.HttpError -> {
                // Only 401 and 404 get their own codes; any other status falls to
                // GET_EVENT_DETAILS_ERROR with the status in the message and the throwable kept
                // for diagnosis.
                when (result.statusCode) {
                    401 -> AppResult(errorPayload = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                    // The event id goes into the message so a missing event can be told apart from
                    // other lookups in logs.
                    404 -> AppResult(
                        errorPayload = AppError(
                            ErrorCode.EVENT_NOT_FOUND, "Event not found : $eventId"
                        )
                    )
                    else -> AppResult(
                        errorPayload = AppError(
                            ErrorCode.GET_EVENT_DETAILS_ERROR, "Uncaught result code ${result.statusCode}",
                            result.throwable
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> {
                // Network failures carry only the message from ApiResult, not a throwable, unlike
                // the HTTP error branches.
                AppResult(errorPayload = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${result.message}"
                ))
            }
            is ApiResult.UnhandledNetworkError -> {
                AppResult(errorPayload = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${result.message}"
                ))
            }
        }
    }

    /**
     * The organizer id and raw QR string travel together in the request body, while the event id
     * is passed separately to the service call.
     */
    suspend fun postScannedQRData(organizerId: String, eventId: Int, qrDataGlobal: String)
            : AppResult<PostScannedQRDataSuccessResponse?> {
        return when (val result =  safeApiCall {
            api.scanQrCode(
                eventId,
                PostScannedQRDataBody(
                    Info(
                        organizerId,
                        qrDataGlobal
                    )
                )
            )
        }) {
            is ApiResult.Success -> {
                AppResult(successPayload = result.body)
            }
            is ApiResult.HttpError -> {
                // 400 and other statuses share EVENT_SCAN_ERROR and differ only in message, so
                // callers that branch on the code cannot tell them apart; 401 alone maps to
                // SessionExpiredError.
                when (result.statusCode) {
                    401 -> AppResult(errorPayload = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                    400 -> {
                        AppResult(
                            errorPayload = AppError(
                                ErrorCode.EVENT_SCAN_ERROR,
                                "Something went wrong posting scanned qr data",
                                result.throwable
                            )
                        )
                    }
                    else -> {
                        AppResult(
                            errorPayload = AppError(
                                ErrorCode.EVENT_SCAN_ERROR,
                                "Unhandled result code: ${result.statusCode}",
                                result.throwable
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> {
                AppResult(
                    errorPayload = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${result.message}"
                    )
                )
            }
            is ApiResult.UnhandledNetworkError -> {
                AppResult(
                    errorPayload = AppError(
                        ErrorCode.UnhandledNetworkError,
                        "Unhandled network error: ${result.message}"
                    )
                )
            }
        }
    }
}
