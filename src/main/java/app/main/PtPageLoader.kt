/*
 * Fetches the signed-in user and caches it. When the user's procurement option marks it as the
 * homepage, the activity's procurement page is started on the main dispatcher in its lifecycle
 * scope. A null payload does nothing.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.normezo.v5.screens.home.MainActivityV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PtPageLoader(private val activity: MainActivityV2) {
    suspend fun load() {
        activity.userRepository.me().successPayload?.let { user ->
            activity.appCache.setUser(user)
            // A missing options or procurement object counts as false.
            val isProcurementEnabledPage = user.options?.procurement?.isHomepage ?: false

            if (isProcurementEnabledPage) {
                // getProcurement is launched, not awaited, so load returns before it finishes and
                // the work ends with the activity's lifecycle.
                activity.lifecycleScope.launch(Dispatchers.Main) { activity.getProcurement() }
            }
        }
    }

    companion object {
        /** The older main screen's user reload (as [load]; that screen has no procurement page). */
        suspend fun create(activity: com.normezo.v5.screens.main.MainActivity) {
            activity.userRepository.me().successPayload?.let { user -> activity.appCache.setUser(user) }
        }
    }
}
