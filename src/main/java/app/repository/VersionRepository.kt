package app.repository

import app.api.VersionApi
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.version.VersionResponse
import http.result.ApiResult
import http.result.safeApiCall

class VersionRepository(private val api: VersionApi, private val versionStore: AppCache) {

    /**
     * The cached version is read before the request, so the fallback reflects the cache state from
     * before this call.
     */
    suspend fun checkAppVersion(platform: String, version: String): AppResult<VersionResponse> {

        val currentVersion = versionStore.getVersion()

        val result: ApiResult<VersionResponse?> = safeApiCall {
            api.getAppVersion(platform, version)
        }

        when(result) {
            is ApiResult.Success -> {
                // Only a non-null body replaces the cache; a null body is still returned as
                // success.
                result.body?.apply {
                    versionStore.setVersion(this)
                }
                return AppResult(result.body)
            }
            else -> {
                // fall back to the cached version when the request fails
                return if (currentVersion == null) {
                    AppResult.errorResult(ErrorCode.GetVersionError, "")
                } else {
                    AppResult(currentVersion)
                }
            }
        }

    }

    /**
     * The version check as the splash screens make it (the cached platform or "android", and the
     * country code); null when it fails and nothing is cached.
     */
    suspend fun getVersion(): VersionResponse? =
        checkAppVersion(versionStore.getVersion()?.platform ?: "android", versionStore.getCountryCode()).successPayload
}
