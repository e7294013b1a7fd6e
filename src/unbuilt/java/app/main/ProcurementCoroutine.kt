package app.main

import app.analytics.Analytics
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.usecase.UrlOpener
import app.util.ContextHolder
import com.normezo.v5.screens.main.MainActivity
import kotlinx.coroutines.Dispatchers

/**
 * Marks the app as refreshing before any early return, then opens the procurement benefit full
 * screen if the server lists one.
 */
suspend fun MainActivity.getProcurement() {
        AppState.isRefreshing = true

        // The extra defaults to true, so a launch without it still shows the procurement screen.
        if (!intent.getBooleanExtra("ExtrasShowPTOnStartUp", true)) {
            return
        }

        val list =
            CoroutineLauncher.run(Dispatchers.IO) {
                val country = countryHolder.getCountry(true)
                val countryName: String = country?.info?.name ?: ""
                cloudRepository.getBenefits(countryName)
            }

        // Only the first entry named "procurement" is opened; a missing url is passed as an empty
        // string.
        for (i in list) {
            if (i.name != "procurement") continue

            Analytics.trackEvent(ContextHolder.context, "pt_open", null, "Analytics\n Tracked event: pt_open")
            openDeeplinkUrlUseCase.open(UrlOpener.OpenTarget.FULLSCREEN, i.url ?: "", "")
            break
        }
    }
