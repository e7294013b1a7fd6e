/*
 * Logs the user out in two steps. First the push key is deleted on the server on Dispatchers.IO.
 * Only after that call returns are the cached session cleared and AppState.isRefreshing reset. If
 * deletePushKey throws, the session stays in place.
 */
package app.main

import app.misc.AppState
import com.normezo.v5.screens.home.MainActivityV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutFlow(private val activity: MainActivityV2) {

    suspend fun logout() {
        // The token is read before clearSession runs.
        val token = activity.appCache.getCountryCode()
        withContext(Dispatchers.IO) { LogoutRequest(activity, token).send() }
        activity.appCache.clearSession()
        AppState.isRefreshing = false
    }

    class LogoutRequest(private val activity: MainActivityV2, private val token: String) {
        suspend fun send() : Any {
            return activity.installationRepository.deletePushKey(token)
        }
    }

    companion object {
        /** The older main screen's logout (MainActivity has the same cache and installation repository). */
        suspend fun create(activity: com.normezo.v5.screens.main.MainActivity) {
            val token = activity.appCache.getCountryCode()
            withContext(Dispatchers.IO) { activity.installationRepository.deletePushKey(token) }
            activity.appCache.clearSession()
            AppState.isRefreshing = false
        }
    }
}
