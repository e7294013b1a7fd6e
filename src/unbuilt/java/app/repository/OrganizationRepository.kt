package app.repository

import app.api.OrganizationApi
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBatchBody
import com.peldalix.normezo.entity.http.request.organization.DeleteOrganizationBatchBody
import com.peldalix.normezo.entity.http.response.organization.add.CreateOrganizationBatchResponse
import com.peldalix.normezo.entity.http.response.organization.delete.DeleteOrganizationBatchResponse
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import http.result.ApiResult
import http.result.safeApiCall
import app.util3.toOrganizations

class OrganizationRepository(private val organizationService: OrganizationApi) {

    suspend fun getOrganizationsForUser(
        userId: String = "latest",
        id: Int,
        sortOrder: String? = null,
    ): AppResult<List<Organization>> {
        val errorCode = ErrorCode.GET_USER_ORGANIZATIONS_ERROR
        return when (val response = safeApiCall(null) {
            organizationService.getUserOrganizations(id.toString(), userId, sortOrder)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body?.toOrganizations() ?: emptyList()
            )

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    // The 400 and non-401 errors carry an empty list along with the error, so
                    // callers that read the payload still get a list. A 401 and network failures
                    // carry no payload at all.
                    400 -> AppResult(
                        successPayload = emptyList(),
                        error = AppError(
                            errorCode,
                            "Something went wrong fetching organization for user = $id"
                        )
                    )

                    // A session-expired error is reported without a payload and with a different
                    // error code, so callers can tell it apart from an ordinary fetch failure and
                    // handle it as a session problem.
                    401 -> {
                        AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                    }

                    else -> {
                        AppResult(
                            successPayload = emptyList(),
                            error = AppError(
                                errorCode,
                                "Uncaught response code = ${response.statusCode}"
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    suspend fun getMyOrganizations(
        token: String,
        sortOrder: String,
    ): AppResult<List<Organization>> {
        val errorCode = ErrorCode.GET_USER_ORGANIZATIONS_ERROR
        return when (val response = safeApiCall(null) {
            // The literal "me" replaces a numeric id and selects the current user. The `token`
            // argument is sent in the slot that `getOrganizationsForUser` fills with `userId`.
            organizationService.getUserOrganizations("me", token, sortOrder)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body?.toOrganizations() ?: emptyList()
            )

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    400 -> AppResult(
                        successPayload = emptyList(),
                        error = AppError(
                            errorCode,
                            "Something went wrong fetching organization for current user"
                        )
                    )

                    401 -> {
                        AppResult(
                            error = AppError(
                                ErrorCode.SessionExpiredError,
                                "Session expired"
                            )
                        )
                    }

                    else -> {
                        AppResult(
                            successPayload = emptyList(),
                            error = AppError(
                                errorCode,
                                "Uncaught response code = ${response.statusCode}"
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    suspend fun addOrganizationBatch(body: CreateOrganizationBatchBody): AppResult<CreateOrganizationBatchResponse> {
        val errorCode = ErrorCode.PostOrganizationBatchError
        return when (val response = safeApiCall(null) {
            organizationService.addOrganizations(body)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    // A 400 forwards both the server's error text and its per-field messages, so
                    // validation feedback on the submitted batch reaches the caller.
                    400 -> AppResult(
                        error = AppError(
                            errorCode,
                            response.error,
                            response.messages
                        )
                    )

                    401 -> AppResult(
                        error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"
                        )
                    )

                    else -> {
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Unhandled response code: ${response.statusCode}"
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    suspend fun searchOrganizations(
        keywords: String,
        sort: String,
        size: Int,
        order: String,
    ): AppResult<Any> {
        val errorCode = ErrorCode.OrganizationSearchError

        // Always requests the first page
        val getOrganizationSuggestionsWrapper = suspend {
            organizationService.searchOrganizations(
                keywords = keywords,
                sort = sort,
                order = order,
                size = size,
                page = 0
            )
        }

        return when (val response = safeApiCall(
            errorCode = null,
            query = getOrganizationSuggestionsWrapper
        )) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    401 -> AppResult(
                        error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"
                        )
                    )

                    // A 429 passes the server's own error text through, so a rate-limit message
                    // reaches the caller and not the generic unhandled-code text.
                    429 -> AppResult(
                        error = AppError(
                            errorCode,
                            response.error
                        )
                    )

                    else -> {
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Unhandled response code: ${response.statusCode}"
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    suspend fun getOrganizationSuggestions(
        keyword: String,
        country: String,
        province: String,
        page: Int = 0,
        pageSize: Int = 10,
        verified: Boolean = true,
    ): AppResult<List<OrganizationSuggestionResponse>> {
        // This reuses the advance-profile error code and message, so a failure here reports as an
        // advance-profile update error and not as a suggestion lookup error.
        val errorCode = ErrorCode.UpdateAdvanceProfileError
        // When unverified results are allowed, null is passed so no verified filter is sent,
        // rather than an explicit negative value.
        val verifiedQuery = if (verified) "verified" else null

        return when (val response = safeApiCall(null) {
            // The free-text keyword goes into the `location` parameter and the province into
            // `state`. A 404 and any other status both map to an error that carries the server's
            // error payload, and neither comes with an empty fallback list.
            organizationService.getOrganizationSuggestions(
                location = keyword,
                country = country,
                state = province,
                page = page,
                pageSize = pageSize,
                verifiedQuery = verifiedQuery
            )
        }) {
            is ApiResult.Success -> {
                AppResult(
                    successPayload = response.body
                )
            }

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    404 -> {
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Something went wrong updating advance profile",
                                response.errorPayload
                            )
                        )
                    }

                    else -> {
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Unhandled server response with code ${response.statusCode}",
                                response.errorPayload
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        errorCode = ErrorCode.NetworkError,
                        reason = "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> {
                AppResult(
                    error = AppError(
                        errorCode = ErrorCode.UnhandledNetworkError,
                        reason = "Unhandled network error: ${response.message}"
                    )
                )
            }
        }
    }

    suspend fun getOrganizations(
        size: Int?,
        token: String,
        sortOrder: String,
    ): AppResult<List<Organization>> {
        val errorCode = ErrorCode.GET_USER_ORGANIZATIONS_ERROR
        return when (val response = safeApiCall(null) {
            // The `token` argument is sent as the search keyword here, not as an auth value.
            organizationService.getOrganizations(
                size = size,
                keyword = token,
                sort = sortOrder
            )
        }) {
            is ApiResult.Success -> {
                // Every item field the list response lacks is filled with a placeholder: -1 for
                // owner and organization id, "" for strings, null for the flags, and a missing
                // item id becomes 0. Consumers must not treat these as real values. The `!!`
                // throws if a successful response has no body, while a null `items` list gives an
                // empty result.
                val organizations = response.body!!.items?.map { item ->
                    Organization(
                        id = item.id ?: 0,
                        ownerId = -1,
                        organizationId = OrganizationId(-1),
                        name = item.name ?: "",
                        location = Location(
                            country = Location.Country(
                                name = item.location?.country ?: ""
                            )
                        ),
                        province = "",
                        input = "",
                        position = "",
                        description = "",
                        isPrivate = null,
                        isOwner = null,
                        isDeleted = ""
                    )
                } ?: emptyList()
                AppResult(
                    successPayload = organizations
                )
            }

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    // Only a 401 is treated specially. Every other status, including 400, becomes
                    // a generic error that carries an empty list.
                    401 -> {
                        AppResult(
                            error = AppError(
                                ErrorCode.SessionExpiredError,
                                "Session expired"
                            )
                        )
                    }

                    else -> {
                        AppResult(
                            successPayload = emptyList(),
                            error = AppError(
                                errorCode,
                                "Uncaught response code = ${response.statusCode}"
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    suspend fun deleteOrganizationBatch(body: DeleteOrganizationBatchBody): AppResult<DeleteOrganizationBatchResponse> {
        val errorCode = ErrorCode.DeleteOrganizationBatchError
        return when (val response = safeApiCall(null) {
            organizationService.deleteOrganizations(body)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )

            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    // A 400 forwards only the server's error text and no per-field messages,
                    // unlike the batch add.
                    400 -> AppResult(
                        error = AppError(
                            errorCode,
                            response.error
                        )
                    )

                    401 -> AppResult(
                        error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"
                        )
                    )

                    else -> {
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Unhandled response code: ${response.statusCode}"
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        ErrorCode.NetworkError,
                        "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }
}
