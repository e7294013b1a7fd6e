/*
 * Fetches country, group, benefit, education and intro content from a remote content service and
 * turns each outcome of `safeApiCallDirect` into a value screens can use. Most list-returning
 * methods save a successful response into `appCache` as a side effect. On a network failure they
 * return cached content, and on an HTTP error they return an empty list. The country, info and
 * locale methods instead wrap the body or an `AppError` in an `AppResult`, so callers can tell
 * failure from empty data. `appCache` is the only state shared between calls, and the cache
 * fallbacks depend on an earlier successful fetch having filled it.
 */
package app.repository

import app.api.ContentService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.benefit.Others
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.gettingstarted.Intro
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import http.result.ApiResult
import http.result.safeApiCallDirect

/**
 * `appCache` is a `var`, so every fallback reads whichever cache instance is assigned at the
 * moment of the failure.
 */
class CloudRepository(
    val firebaseService: ContentService, var appCache: AppCache
) {

    suspend fun getAccessDefinition(countryCode: String): List<String> {
        // The `also` block runs only after `getCountryHome` has returned, so a failed request
        // never overwrites the keywords saved by an earlier success.
        val result = safeApiCallDirect {
            firebaseService.getCountryHome(countryCode).also {
                appCache.setSearchKeywords(it)
            }
        }

        // A null success body becomes an empty list. An HTTP error means the server answered, so
        // cached keywords are returned only when the network itself failed.
        return when (result) {
            is ApiResult.Success<List<String>> -> result.body ?: emptyList()
            is ApiResult.HttpError -> emptyList()
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> appCache.getSearchKeywords()
        }
    }

    suspend fun getBenefits(region: String): List<Others> {

        val result = safeApiCallDirect {
            // The response is turned into a mutable list and then copied again into an `ArrayList`
            // for the cache, so the cache holds its own list per region rather than the returned
            // one.
            firebaseService.getCountryBenefits(region).toMutableList().also {
                appCache.setRxClubCache(region, ArrayList(it))
            }
        }

        return when (result) {
            is ApiResult.Success -> result.body ?: emptyList()
            is ApiResult.HttpError -> emptyList()
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> {
                // The cache lookup is keyed by `region`, so a network failure for region "X"
                // yields only what was cached under "X".
                appCache.getRxClubCache(region).content
            }
        }
    }

    /**
     * Unlike the list methods, this method uses no cache: every failure kind becomes an `AppError`
     * with its own `ErrorCode`. Only the unhandled case attaches the raw result as payload.
     */
    suspend fun getCountries(): AppResult<List<String>> {
        val result = safeApiCallDirect {
            firebaseService.getCountries()
        }

        return when (result) {
            is ApiResult.Success<List<String>> -> AppResult(result.body)
            is ApiResult.HttpError -> AppResult(
                error = AppError(
                    code = ErrorCode.GetCountriesError,
                    message = "Something went wrong retrieving countries."
                )
            )
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    "Network error"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled Network error",
                    payload = result
                )
            )
        }
    }

    suspend fun getCountryInfo(countryCode: String): AppResult<CountryInfoResponse> {
        val result = safeApiCallDirect {
            firebaseService.getCountryInfo(countryCode)
        }

        // Each branch keeps the full `ApiResult` as `payload`, so callers can inspect HTTP or
        // network details beyond the error code.
        return when (result) {
            is ApiResult.Success<CountryInfoResponse> -> AppResult(result.body)
            is ApiResult.HttpError -> AppResult(
                error = AppError(
                    code = ErrorCode.GetCountryInfoError,
                    message = "Something went wrong retrieving country info",
                    payload = result
                )
            )
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error",
                    payload = result
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error",
                    payload = result
                )
            )
        }
    }

    suspend fun getCountryLocales(countryCode: String): AppResult<List<CountryLocalesResponse>> {
        val result = safeApiCallDirect {
            firebaseService.getCountryLocales(countryCode)
        }

        // This uses the same mapping as `getCountryInfo`. A successful call can still hold a null
        // body, which is passed to `AppResult` unchanged.
        return when (result) {
            is ApiResult.Success -> AppResult(result.body)
            is ApiResult.HttpError -> AppResult(
                error = AppError(
                    code = ErrorCode.GetCountryLocaleError,
                    message = "Something went wrong retrieving country locale error",
                    payload = result
                )
            )
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.NetworkError,
                    message = "Network error",
                    payload = result
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    code = ErrorCode.UnhandledNetworkError,
                    message = "Unhandled network error",
                    payload = result
                )
            )
        }
    }


    suspend fun getEducation(region: String): List<Others> {
        val result = safeApiCallDirect {
            // A successful response is stored via `setBenefitList`. The offline branch below reads
            // `getEducationCache()`, so it returns whatever that cache holds.
            firebaseService.getCountryEducation(region).also {
                appCache.setBenefitList(it)
            }
        }

        return when (result) {
            is ApiResult.Success<List<Others>> -> result.body ?: emptyList()
            is ApiResult.HttpError -> emptyList()
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> appCache.getEducationCache().content
        }

    }

    /**
     * Every non-success outcome yields a default `Intro()`, and so does a null success body.
     * Callers never see an error here and can't tell a failure from empty content.
     */
    suspend fun getGettingStartedSplashGraphics(): Intro {
        val result = safeApiCallDirect {
            firebaseService.getIntro()
        }

        return when (result) {
            is ApiResult.Success<Intro> -> result.body ?: Intro()
            is ApiResult.HttpError -> Intro()
            is ApiResult.NetworkError,
            is ApiResult.UnhandledNetworkError -> Intro()
        }
    }

    suspend fun getGroupAccessDefinition(
        countryCode: String,
        connectionType: Int
    ): List<String> {
        val result = safeApiCallDirect {
            // Group ids are cached per `connectionType`, so the fallback below returns only the
            // ids saved for the same type. If none were saved, the result depends on
            // `getConnectionIds`.
            firebaseService.getGroupHome(countryCode, connectionType).also {
                appCache.setConnectionIdsByType(connectionType, it)
            }
        }

        return when (result) {
            is ApiResult.Success<List<String>> -> result.body ?: emptyList()
            is ApiResult.HttpError -> emptyList()
            is ApiResult.NetworkError,
            is ApiResult.UnhandledNetworkError -> appCache.getConnectionIds(connectionType)
        }
    }

    /**
     * `groupId` keys both the request and the `setBenefits` write. The network fallback, however,
     * calls `getEducation()` with no key.
     */
    suspend fun getGroupEducation(countryCode: String, groupId: Int): List<Others> {
        val result = safeApiCallDirect {
            firebaseService.getGroupEducation(countryCode, groupId).also {
                appCache.setBenefits(groupId, it)
            }
        }

        return when (result) {
            is ApiResult.Success -> result.body ?: emptyList()
            is ApiResult.HttpError -> emptyList()
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError ->
                appCache.getEducation().content
        }
    }

    /**
     * Provinces are never cached, so all failure kinds collapse to an empty list, the same as a
     * successful but empty response.
     */
    suspend fun getProvinces(countryCode: String): List<String> {
        val result = safeApiCallDirect {
            firebaseService.getProvinces(countryCode)
        }

        return when (result) {
            is ApiResult.Success -> result.body ?: emptyList()
            is ApiResult.HttpError -> emptyList()
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> emptyList()
        }
    }
}
