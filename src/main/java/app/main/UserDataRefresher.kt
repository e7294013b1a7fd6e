/*
 * Reloads the signed-in user and caches it. When both the country and its locales are cached, it
 * identifies the user to analytics with a rooted-device flag and sets the Leanplum user id. The
 * companion create does the same for the older MainActivity. A null payload does nothing.
 */
package app.main

import app.analytics.Analytics
import com.leanplum.Leanplum
import com.normezo.v5.screens.home.MainActivityV2
import com.scottyab.rootbeer.RootBeer

class UserDataRefresher(private val activity: MainActivityV2) {
    suspend fun refresh() {
        // The root check itself only runs inside the condition below.
        val rootBeer = RootBeer(activity)
        activity.userRepository.me().successPayload?.let { user ->
            activity.appCache.setUser(user)
            // When either value is missing, the user is still cached but neither identify call is
            // made.
            if (activity.appCache.getCountry(true) != null && activity.appCache.getCountryLocales(true) != null) {
                Analytics.Events.identifyUser(activity.appCache, rootBeer.isRooted())
                Leanplum.setUserId(user.id.toString())
            }
        }
    }

    companion object {
        /** The older main screen's refresh of the signed-in user (as [refresh]). */
        suspend fun create(activity: com.normezo.v5.screens.main.MainActivity) {
            val rootBeer = RootBeer(activity)
            activity.userRepository.me().successPayload?.let { user ->
                activity.appCache.setUser(user)
                if (activity.appCache.getCountry(true) != null && activity.appCache.getCountryLocales(true) != null) {
                    Analytics.Events.identifyUser(activity.appCache, rootBeer.isRooted())
                    Leanplum.setUserId(user.id.toString())
                }
            }
        }
    }
}
