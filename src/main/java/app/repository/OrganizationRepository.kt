/*
 * Wraps every call on an OrganizationApi in safeApiCall and turns the resulting ApiResult into an
 * AppResult, so callers get one result type carrying a payload, an AppError, or for some failures
 * both. Each of the six suspend functions has the same shape: run the service call inside a
 * lambda, then branch on Success, HttpError, NetworkError and UnhandledNetworkError. HTTP failures
 * are split further by status code, and a 401 becomes ErrorCode.SessionExpiredError in every
 * method except getOrganizationSuggestions, which has no 401 branch. The class holds no mutable
 * state beyond the injected service.
 */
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
import com.peldalix.normezo.entity.http.response.organization.OrganizationSearchResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import http.result.ApiResult
import http.result.safeApiCall
import app.util3.toOrganizations

/**
 * organizationService is the only dependency and is a public val, so callers can also reach the
 * raw API through the repository.
 */
class OrganizationRepository(val organizationService: OrganizationApi) {

    /**
     * The id is converted to a string and sent as the first argument, and userId, defaulting to
     * "latest", is sent as the second.
     */
    suspend fun getOrganizationsForUser(
        userId: String = "latest",
        id: Int,
        sortOrder: String? = null,
    ): AppResult<List<Organization>> {
        // This code is used only for a 400 and for unlisted status codes; a 401 and network
        // failures use their own codes.
        val errorCode = ErrorCode.GET_USER_ORGANIZATIONS_ERROR
        // safeApiCall reduces the outcome of the suspend call to one of the four ApiResult cases
        // matched below. Its first argument is null in every method of this class.
        return when (val response = safeApiCall(null) {
            // A null sortOrder is sent as an empty string via orEmpty, so the service always
            // receives a non-null sort value.
            organizationService.getUserOrganizations(id.toString(), userId, sortOrder.orEmpty())
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body?.toOrganizations() ?: emptyList()
            )

            is ApiResult.HttpError -> {
                // For a 400 or any status other than 401, the result carries both an empty list
                // and an error. A caller reading only the payload therefore sees no organizations
                // rather than null, while a 401 yields an error with no payload.
                when (response.statusCode) {
                    400 -> AppResult(
                        successPayload = emptyList(),
                        error = AppError(
                            errorCode,
                            "Something went wrong fetching organization for user = $id"
                        )
                    )

                    // No fallback list is set here, so a caller must check the error before using
                    // the payload.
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
                // Network failures carry no payload, unlike the HTTP failure cases above.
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

    /**
     * This is the same mapping as getOrganizationsForUser, except that the literal "me" fills the
     * first argument and token fills the second. sortOrder has no default and is passed unchanged.
     */
    suspend fun getMyOrganizations(
        token: String,
        sortOrder: String,
    ): AppResult<List<Organization>> {
        val errorCode = ErrorCode.GET_USER_ORGANIZATIONS_ERROR
        return when (val response = safeApiCall(null) {
            organizationService.getUserOrganizations("me", token, sortOrder)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body?.toOrganizations() ?: emptyList()
            )

            is ApiResult.HttpError -> {
                // The branches match getOrganizationsForUser: 400 and unlisted codes give an empty
                // list plus an error, and 401 gives an error only.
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
                        // For example, a 500 yields an empty list plus an error reading "Uncaught
                        // response code = 500".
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

    /**
     * The response body is returned as the payload without any fallback, unlike the list methods,
     * which replace a missing body with an empty list.
     */
    suspend fun addOrganizationBatch(body: CreateOrganizationBatchBody): AppResult<CreateOrganizationBatchResponse> {
        val errorCode = ErrorCode.PostOrganizationBatchError
        return when (val response = safeApiCall(null) {
            organizationService.addOrganizations(body)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )

            is ApiResult.HttpError -> {
                // No failure branch in this method sets a payload.
                when (response.statusCode) {
                    // A 400 forwards the server's error text and its messages into the AppError,
                    // so per-item details reach the caller.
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
                        // Every status other than 400 and 401 loses the server's error text; only
                        // the numeric code is kept in the message.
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

    // page is the offset (skip) of the first result.
    suspend fun searchOrganizations(
        type: String,
        name: String?,
        country: String?,
        page: Int = 0,
        limit: Int = 10,
    ): AppResult<OrganizationSearchResponse> {
        val errorCode = ErrorCode.OrganizationSearchError

        // The service call is built as a named suspend lambda and passed to safeApiCall
        // positionally. It forwards page as skip, so page = 20 with limit = 10 asks for the
        // eleven-to-twentieth slot after the first twenty results, i.e. results 21 to 30.
        val getOrganizationSuggestionsWrapper = suspend {
            organizationService.searchOrganizations(
                searchKey = name,
                country = country,
                skip = page,
                limit = limit,
                type = type
            )
        }

        // The branches below match on the ApiResult produced by running the lambda defined above.
        return when (val response = safeApiCall(
            null,
            getOrganizationSuggestionsWrapper
        )) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )

            is ApiResult.HttpError -> {
                // There is no 400 branch, so a bad request falls to the else case and its server
                // error text is dropped.
                when (response.statusCode) {
                    401 -> AppResult(
                        error = AppError(
                            ErrorCode.SessionExpiredError,
                            "Session expired"
                        )
                    )

                    // A 429 keeps the server's error text under the search error code; callers can
                    // tell it apart from other failures only by that message.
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

    /**
     * Queries suggestions by partial name, country and type, paged by skip and perPage. verified
     * is sent as a string, so the default true becomes "true".
     */
    suspend fun getOrganizationSuggestions(
        partialName: String,
        countryName: String,
        experienceType: String,
        skip: Int = 0,
        perPage: Int = 10,
        verified: Boolean = true,
    ): AppResult<List<OrganizationSuggestionResponse>> {
        // This single code is used for every HTTP failure in this method, whatever the status.
        val errorCode = ErrorCode.UpdateAdvanceProfileError
        val verifiedQuery = verified.toString()

        return when (val response = safeApiCall(null) {
            // A 404 and any other status both map to an error that carries the server's
            // error payload, and neither comes with an empty fallback list.
            organizationService.getOrganizationSuggestions(
                type = experienceType,
                searchTerm = partialName,
                country = countryName,
                skip = skip,
                limit = perPage,
                verified = verifiedQuery
            )
        }) {
            is ApiResult.Success -> {
                AppResult(
                    successPayload = response.body
                )
            }

            is ApiResult.HttpError -> {
                // There is no 401 case here: an expired session arrives under the generic code
                // with the server messages, not as SessionExpiredError.
                when (response.statusCode) {
                    // The 404 branch differs from the else branch only in its message text; both
                    // forward response.messages.
                    404 -> {
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Something went wrong updating advance profile",
                                response.messages
                            )
                        )
                    }

                    else -> {
                        // The status code is embedded in the message, for example "Unhandled
                        // server response with code 500".
                        AppResult(
                            error = AppError(
                                errorCode,
                                "Unhandled server response with code ${response.statusCode}",
                                response.messages
                            )
                        )
                    }
                }
            }

            is ApiResult.NetworkError -> {
                AppResult(
                    error = AppError(
                        code = ErrorCode.NetworkError,
                        message = "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> {
                AppResult(
                    error = AppError(
                        code = ErrorCode.UnhandledNetworkError,
                        message = "Unhandled network error: ${response.message}"
                    )
                )
            }
        }
    }

    // orgId is the group whose organizations are listed, objectType the organization type.
    suspend fun getOrganizations(
        orgId: Int?,
        country: String,
        objectType: String,
    ): AppResult<List<Organization>> {
        // This code is attached only to non-401 HTTP failures in this method.
        val errorCode = ErrorCode.GET_USER_ORGANIZATIONS_ERROR
        return when (val response = safeApiCall(null) {
            // orgId may be null and is passed straight through as groupId. country and type are
            // sent as given.
            organizationService.getOrganizations(
                groupId = orgId,
                country = country,
                type = objectType
            )
        }) {
            is ApiResult.Success -> {
                // Every item field the list response lacks is filled with a placeholder: -1 for
                // user and organization id, "" for strings, the type asked for, and a missing
                // item id becomes 0. Consumers must not treat these as real values. The `!!`
                // throws if a successful response has no body, while a null `items` list gives an
                // empty result.
                val organizations = response.body!!.items?.map { item ->
                    Organization(
                        id = item.id ?: 0,
                        userId = -1,
                        organization = OrganizationId(-1),
                        name = item.name ?: "",
                        location = Location(
                            country = Location.Country(
                                name = item.location?.country ?: ""
                            )
                        ),
                        type = objectType,
                        position = "",
                        description = ""
                    )
                } ?: emptyList()
                AppResult(
                    successPayload = organizations
                )
            }

            is ApiResult.HttpError -> {
                // Only 401 is singled out; every other status, including 400, takes the else
                // branch.
                when (response.statusCode) {
                    401 -> {
                        AppResult(
                            error = AppError(
                                ErrorCode.SessionExpiredError,
                                "Session expired"
                            )
                        )
                    }

                    else -> {
                        // An unlisted status returns an empty list alongside the error, matching
                        // the fallback used by the other list-returning methods.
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

    /**
     * Sends a batch deletion and returns the response body unchanged on success, with no fallback
     * value.
     */
    suspend fun deleteOrganizationBatch(body: DeleteOrganizationBatchBody): AppResult<DeleteOrganizationBatchResponse> {
        val errorCode = ErrorCode.DeleteOrganizationBatchError
        return when (val response = safeApiCall(null) {
            organizationService.deleteOrganizations(body)
        }) {
            is ApiResult.Success -> AppResult(
                successPayload = response.body
            )

            is ApiResult.HttpError -> {
                // The 401 handling and the handling of unlisted codes match addOrganizationBatch.
                when (response.statusCode) {
                    // Unlike addOrganizationBatch, a 400 forwards only the server's error text,
                    // and its messages list is not passed on.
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
                        // No failure path in this method sets a payload, so callers must inspect
                        // the error first.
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
