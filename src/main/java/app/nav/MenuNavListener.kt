package app.nav

import java.lang.ref.WeakReference
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Update the menu item based on currently displayed screen
 */
class MenuNavListener(
        val menuRef: WeakReference<BottomNavigationView?>,
        val controller: NavController) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController,
                                      destination: NavDestination, arguments: Bundle?) {
        // The view is held weakly so this listener does not keep it alive; once it has been
        // collected, the listener removes itself from the controller.
        val view = menuRef.get()
        if (view == null) {
            // the view is gone, so stop listening
            this.controller.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        val size = menu.size()
        // Every item matching the destination is checked. Items that do not match are not changed
        // here.
        for (item in 0..size - 1) {
            val menuItem = menu.getItem(item)
            // The item matches the destination or one of the graphs holding it (NavigationUI's rule).
            if (generateSequence(destination) { it.parent }.any { it.id == menuItem.itemId }) {
                menuItem.setChecked(true)
            }
        }
    }
}
