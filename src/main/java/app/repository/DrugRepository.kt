/*
 * Wraps four DrugService calls, each with its own ErrorCode, and maps every result the same way. A
 * success hands its body on as the payload, 400 gets a fixed per-call message, and 401 becomes
 * SessionExpiredError. Any other status keeps its number in the message, and network failures
 * become NetworkError or UnhandledNetworkError with the failure text. Each function repeats this
 * mapping inline rather than sharing a helper, so a change to it must be made in all four.
 */
package app.repository

import app.api.DrugService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse
import http.result.ApiResult
import http.result.safeApiCall

/**
 * Wraps the drug endpoints and turns every ApiResult into an AppResult, so callers never see raw
 * HTTP status codes or transport failures.
 */
class DrugRepository(
    private val api: DrugService
) {

    /**
     * Uses the same mapping as the other calls: 400 and unlisted statuses report GetDrugByIdError,
     * while 401 always becomes SessionExpiredError.
     */
    suspend fun getDrugById(drugId: Int, isGeneric: Boolean): AppResult<DrugByIdResponse> {
        // This code covers 400 and unlisted statuses only; drugId and isGeneric go to the service
        // as given and appear in no error message.
        val errorCode = ErrorCode.GetDrugByIdError
        // The when has no else branch, so adding a new ApiResult subtype forces every function
        // here to handle it before it compiles.
        return when (val response = safeApiCall { api.getDrugById(drugId, isGeneric) }) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> {
                // Unlike call in CpdModuleRepository, the HttpError's own message is never read,
                // so no server text reaches these AppErrors.
                when (response.statusCode) {
                    // 400 is the only status with a message of its own, and that message is fixed
                    // for this call.
                    400 -> AppResult(
                        error = AppError(
                            errorCode,
                            "Something went wrong fetching detail of Drug"
                        )
                    )

                    // A 401 is reported with SessionExpiredError rather than this call's own code,
                    // so callers can treat an expired session the same way for every endpoint.
                    401 -> AppResult(
                        error = AppError(ErrorCode.SessionExpiredError, "Session expired")
                    )

                    else -> AppResult(
                        error = AppError(errorCode, "Uncaught response code ${response.statusCode}")
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}")
            )

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    /**
     * Fetches one generic drug by id; failures map like getDrugById but report
     * GetDrugGenericError.
     */
    suspend fun getGenericDrug(id: Int): AppResult<DrugGenericResponse> {
        // Same mapping as getDrugById, but reporting GetDrugGenericError; id is passed to the
        // service unchecked.
        val errorCode = ErrorCode.GetDrugGenericError
        // The outcome is matched once; no failure leads to a retry.
        return when (val response = safeApiCall { api.getGenericDrug(id) }) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    // For example, a 400 here gives GetDrugGenericError with the fixed
                    // generic-drug text, whatever the server sent.
                    400 -> AppResult(
                        error = AppError(
                            errorCode,
                            "Something went wrong fetching detail of Generic Drug"
                        )
                    )

                    // Traced: 401 gives SessionExpiredError with "Session expired", while 403
                    // falls to else and gives GetDrugGenericError with "Uncaught response code
                    // 403".
                    401 -> AppResult(
                        error = AppError(ErrorCode.SessionExpiredError, "Session expired")
                    )

                    else -> AppResult(
                        error = AppError(errorCode, "Uncaught response code ${response.statusCode}")
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}")
            )

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    /**
     * Fetches one page of the drug list; page, pageSize, type and status are passed through
     * unchecked, so their ranges are set by the server.
     */
    suspend fun getListDrug(
        page: Int, pageSize: Int, type: Int, status: Int
    ): AppResult<DrugResponse> {
        // Unlike the CPD calls, page is sent as given and not turned into an offset; the request
        // order is page, pageSize, type, status.
        val errorCode = ErrorCode.GetDrugListError
        return when (val response =
            safeApiCall { api.getDrugs(page, pageSize, type, status) }) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> {
                // Any status other than 400 or 401, such as 404 or 500, falls to the else branch
                // and keeps the status in the message, for example "Uncaught response code 500".
                when (response.statusCode) {
                    // The fixed message leaves out page and pageSize, so the error alone does not
                    // tell which page failed.
                    400 -> AppResult(
                        error = AppError(
                            errorCode, "Something went wrong fetching drug list"
                        )
                    )

                    // This branch matches those in ChatRepository and call, so an expired session
                    // carries one code and one message across these repositories.
                    401 -> AppResult(
                        error = AppError(ErrorCode.SessionExpiredError, "Session expired")
                    )

                    else -> AppResult(
                        error = AppError(errorCode, "Uncaught response code ${response.statusCode}")
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}")
            )

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    /**
     * query and filter may be null and are passed on unchanged, so leaving them out is decided by
     * the service.
     */
    suspend fun getListDrugBySearch(
        page: Int, pageSize: Int, query: String?, filter: String?
    ): AppResult<DrugSearchResponse> {
        val errorCode = ErrorCode.GetDrugListSearchError
        // A null query or filter is sent as an empty string, so passing null and passing an empty
        // string make the same request.
        return when (val response =
            safeApiCall { api.searchDrugs(page, pageSize, query ?: "", filter ?: "") }) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> {
                // Traced: 403 here gives GetDrugListSearchError with "Uncaught response code 403",
                // and a NetworkError keeps its message after "Network error: ".
                when (response.statusCode) {
                    400 -> AppResult(
                        error = AppError(
                            errorCode, "Something went wrong fetching drug list by search"
                        )
                    )

                    401 -> AppResult(
                        error = AppError(ErrorCode.SessionExpiredError, "Session expired")
                    )

                    else -> AppResult(
                        error = AppError(errorCode, "Uncaught response code ${response.statusCode}")
                    )
                }
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}")
            )

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

}
