/*
 * Asks the app store for version information on the IO dispatcher, using the cached platform or
 * "android", then caches a returned payload and passes it to checkAppVersionResolution, or on
 * error goes to the main screen after one second.
 */
package app.splash.version

import androidx.lifecycle.lifecycleScope
import com.normezo.v5.screens.splash.SplashGroupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SplashGroupActivity.checkAppVersion() {
    withContext(Dispatchers.IO) {
        appStore.checkAppVersion(
            platform = appCache.getVersion()?.platform ?: "android",
            version = appCache.getCountryCode()
        )
    }.apply {
        when (error) {
            // With no error but a null payload, neither branch acts, so no navigation starts here.
            null -> successPayload?.let {
                // Save version info
                appCache.setVersion(it)

                checkAppVersionResolution(it)
            }

            // On failure, move on to the main screen after a short pause
            else -> lifecycleScope.launch {
                delay(1000)
                navigateToMain(this@checkAppVersion)
            }
        }
    }
}
