/*
 * Decides whether to offer an update. checkForUpdate fetches version data from VersionRepository
 * on the IO dispatcher and checks it against the running app's version string and build code. It
 * then looks up the session token in the major and minor note lists. Any failed gate returns
 * NoUpdate.
 */
package app.update

import app.repository.AppCache
import app.repository.VersionRepository
import app.ui.util.DeviceUtils
import app.version.AppVersionCodeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckUpdates(
    val versionRepository: VersionRepository,
    val preferences: AppCache
) {
    enum class UpdateStatus {
        NoUpdate, ForceUpdate, SoftUpdate
    }

    /**
     * Always AppVersionCodeProvider; its build code is compared with the response's
     * minimum.android.
     */
    val versionCodeProvider: VersionCodeProvider = AppVersionCodeProvider()

    suspend fun checkForUpdate(appVersion: String): UpdateStatus {
        val status: UpdateStatus = UpdateStatus.NoUpdate
        val user_id = preferences.getSessionToken()
        val variant = preferences.getVersion()?.platform ?: "android"
        val deviceId = preferences.getDeviceId(false)
        // The repository call runs on Dispatchers.IO, and its result is unwrapped through
        // successPayload.
        val _result = withContext(Dispatchers.IO) {
            versionRepository.checkAppVersion(variant, deviceId)
        }
        // A null payload gives empty note lists, a minimum of 0 and an empty version string, so
        // the later checks still run without null handling.
        val resp = _result.successPayload
        val minor = resp?.notes?.minor ?: emptyList()
        val major = resp?.notes?.major ?: emptyList()
        val versionCode = versionCodeProvider.versionCode()
        val min = resp?.minimum?.android ?: 0
        var comparison = 0
        // If compareVersions throws, comparison stays 0 and the method returns NoUpdate.
        try {
            comparison = DeviceUtils.compareVersions(appVersion, resp?.version ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a comparison of exactly -1 goes on; e.g. a versionCode of 40 with a minimum of 45
        // then still returns NoUpdate at the next check.
        if (comparison != -1) {
            return status
        }
        if (versionCode < min) {
            return status
        }
        // major is checked first, so a token in both lists yields ForceUpdate.
        if (major.contains(user_id)) {
            return UpdateStatus.ForceUpdate
        } else if (minor.contains(user_id)) {
            return UpdateStatus.SoftUpdate
        }
        return UpdateStatus.NoUpdate
    }

    interface VersionCodeProvider {
        fun versionCode(): Int
    }

}
