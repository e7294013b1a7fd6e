/*
 * When the start-up intent allows it, fetches the country's benefits on the IO dispatcher and
 * opens the procurement entry full screen.
 */
package app.main

import app.analytics.Analytics
import app.misc.AppState
import app.usecase.UrlOpener
import com.normezo.v5.screens.home.MainActivityV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityV2.getProcurement() {
        // The refresh flag is set before the intent check, so it is set even on the early return.
        AppState.isRefreshing = true

        // A missing extra counts as true, so only an explicit false skips the lookup.
        if (!intent.getBooleanExtra("ExtrasShowPTOnStartUp", true)) {
            return
        }

        val list =
            withContext(Dispatchers.IO) {
                val country = appCache.getCountry(true)
                val countryName: String = country?.info?.name ?: ""
                cloudRepository.getBenefits(countryName)
            }

        for (i in list) {
            // Only the first entry named "procurement" is tracked and opened; a null url is passed
            // as an empty string.
            if (i.name != "procurement") continue

            Analytics.trackEvent("pt_open")
            urlOpener.open(UrlOpener.OpenTarget.FULLSCREEN, i.url ?: "", "")
            break
        }
    }
