/*
 * Fetches province and city lists from LocationService and turns each ApiResult into an AppResult.
 * Both methods call the search endpoint when isForRegistration is true and the plain listing
 * endpoint otherwise, wrapping the call in safeApiCall. Each ApiResult variant then becomes either
 * a list of Location values or an AppError with a null payload. Status 400 and 429 get their own
 * branches, and 429 passes the server's own error text through.
 */
package app.repository

import app.api.LocationService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.v5.entities.location.Location
import http.result.ApiResult
import http.result.safeApiCall

class LocationRepository(
    private val remote: LocationService,
) {

    suspend fun getProvinces(
        country: String,
        province: String,
        offset: Int,
        limit: Int,
        isForRegistration: Boolean,
    ): AppResult<List<Location>> {
        // The two endpoints take their arguments in different orders: the search takes province
        // second, while the listing takes it last, after offset and limit.
        return when (val response =
            safeApiCall(null) { if (isForRegistration) remote.searchProvinces(country, province, offset, limit) else remote.getProvinces(country, offset, limit, province) }) {
            is ApiResult.HttpError -> when (response.statusCode) {
                // Both a 400 and any unmatched status give GetProvincesError with a message naming
                // the requested province.
                400 -> AppResult(
                    null,
                    AppError(
                        code = ErrorCode.GetProvincesError,
                        message = "Something went wrong retrieving provinces for = $province"
                    )
                )

                // A 429 here is reported as CitySearchError, not GetProvincesError. Callers that
                // branch on the code must expect it from this province lookup too.
                429 -> AppResult(
                    null,
                    AppError(
                        code = ErrorCode.CitySearchError,
                        message = response.error
                    )
                )

                else -> AppResult(
                    null,
                    AppError(
                        code = ErrorCode.GetProvincesError,
                        message = "Something went wrong retrieving provinces for $province"
                    )
                )
            }

            is ApiResult.NetworkError -> return AppResult(
                null,
                AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error: ${response.message}"
                )
            )

            is ApiResult.UnhandledNetworkError -> return AppResult(
                null,
                AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error: ${response.message}"
                )
            )

            // Prefer the display name and fall back to the raw province value.
            is ApiResult.Success -> AppResult(
                successPayload = response.body?.provinces?.map {
                    // A non-empty name wins; otherwise the raw province is used. For example, name
                    // "" with province "X" gives "X". A null body or list yields an empty list, so
                    // a success never carries null.
                    Location(
                        province = if (it.name.isNullOrEmpty() == false) it.name.orEmpty() else it.province.orEmpty()
                    )
                } ?: emptyList()
            )
        }
    }

    suspend fun getCities(
        province: String,
        city: String,
        query: String,
        offset: Int,
        limit: Int,
        isForRegistration: Boolean,
    ): AppResult<List<Location>> {
        // The search call also sends query; the listing call takes province, paging, then city and
        // query.
        val response = safeApiCall(null) {
            if (isForRegistration) {
                remote.searchCities(province, city, query, offset, limit)
            } else {
                remote.getCities(province, offset, limit, city, query)
            }
        }
        // Every branch returns, so the function compiles only while each ApiResult case is listed
        // here.
        when (response) {
            is ApiResult.HttpError -> when (response.statusCode) {
                // Unlike getProvinces, every HTTP failure here uses GetCitiesError, including 429.
                // The 400 message labels the province as "search=".
                400 -> {
                    return AppResult(
                        null,
                        AppError(
                            code = ErrorCode.GetCitiesError,
                            message = "Something went wrong retrieving cities for $city, search=$province"
                        )
                    )
                }

                429 -> {
                    return AppResult(
                        null,
                        AppError(
                            code = ErrorCode.GetCitiesError,
                            message = response.error
                        )
                    )
                }

                else -> {
                    // Other statuses report only the number; a 500 gives "Uncaught response code =
                    // 500".
                    return AppResult(
                        null,
                        AppError(
                            code = ErrorCode.GetCitiesError,
                            message = "Uncaught response code = " + response.statusCode
                        )
                    )
                }
            }

            is ApiResult.NetworkError -> {
                // The network error messages match getProvinces, so only the caller's context
                // tells them apart.
                return AppResult(
                    null,
                    AppError(
                        code = ErrorCode.NetworkError,
                        message = "Network error: ${response.message}"
                    )
                )
            }

            is ApiResult.UnhandledNetworkError -> {
                return AppResult(
                    null,
                    AppError(
                        code = ErrorCode.UnhandledNetworkError,
                        message = "Unhandled network error: ${response.message}"
                    )
                )
            }

            is ApiResult.Success -> {
                // Prefer the display name and fall back to the raw city value.
                return AppResult(
                    successPayload = response.body?.cities?.map {
                        // orEmpty().ifEmpty falls back to city when name is null or empty: name
                        // null with city "Y" gives "Y". Only city is passed to Location.
                        Location(
                            city = it.name.orEmpty().ifEmpty { it.city.orEmpty() }
                        )
                    } ?: emptyList()
                )
            }
        }
    }
}
