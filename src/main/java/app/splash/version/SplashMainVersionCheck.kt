/*
 * Version check for the main splash activity: the store call runs off the main thread, and its
 * result decides between caching and resolving the payload or a delayed move to the main screen.
 */
package app.splash.version

import androidx.lifecycle.lifecycleScope
import com.normezo.v5.screens.splash.SplashMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SplashMainActivity.checkAppVersion() {
    withContext(Dispatchers.IO) {
        appStore.checkAppVersion(platform = appCache.getVersion()?.platform ?: "android", version = appCache.getCountryCode())
    }.apply {
        when (error) {
            null -> successPayload?.let {
                // Save version info
                appCache.setVersion(it)

                checkAppVersionResolution(it)
            }

            // On failure, move on to the main screen after a short pause
            else -> lifecycleScope.launch {
                // The one-second wait runs in the activity's lifecycle scope, so it is cancelled
                // if the activity is destroyed first.
                delay(1000)
                navigateToMain(this@checkAppVersion)
            }
        }
    }
}
