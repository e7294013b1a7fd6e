package app.main

import androidx.lifecycle.lifecycleScope
import com.normezo.v5.screens.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PtPageLoader(private val activity: MainActivity) {
    /**
     * Does nothing when the current-user request returns no payload; the cached user is only
     * replaced on success.
     */
    suspend fun load() {
        activity.userRepository.getCurrentUser().successPayload?.let { user ->
            activity.appCache.setUser(user)
            val isProcurementEnabledPage = user.options?.procurement?.isHomepage ?: false

            // A missing procurement option counts as disabled, so the procurement flow is launched
            // only when the flag is true.
            if (isProcurementEnabledPage) {
                activity.lifecycleScope.launch(Dispatchers.Main) { ProcurementCoroutine(activity).run() }
            }
        }
    }
}
