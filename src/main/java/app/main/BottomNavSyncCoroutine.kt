/*
 * Re-applies the navigation controller's current destination to the bottom navigation through
 * BottomNavListener. launch runs this on the main thread in the activity's lifecycleScope, so it
 * is cancelled with the activity.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.newsfeed.actions.BottomNavListener
import com.normezo.v5.screens.home.MainActivityV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Runs after the post item of the bottom navigation was chosen: that item opens a dialog and no
 * destination, but the selection has checked it. Once the selection has been applied, the item of
 * the destination still shown is checked again.
 */
class BottomNavSyncCoroutine(private val activity: MainActivityV2) {

    suspend fun run() {
        // Suspends once so the selection in progress is applied before the re-check runs.
        yield()
        // With no destination yet there is nothing to re-check.
        val destination = activity.navController.currentDestination ?: return
        BottomNavListener(activity).onDestinationChanged(activity.navController, destination, null)
    }

    fun launch() = activity.lifecycleScope.launch(Dispatchers.Main) { run() }
}
