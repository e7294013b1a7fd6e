package app.nav

import bb.CheckBoxAttrs
import java.lang.ref.WeakReference
import n1.Bundleable
import n1.TryAgainClickListener
import vb.RegisterStep2ViewModel

/**
 * Update the menu item based on currently displayed screen
 */
class MenuNavListener(
        val menuRef: WeakReference<RegisterStep2ViewModel?>,
        val controller: Bundleable) : Bundleable.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: Bundleable,
                                      destination: TryAgainClickListener) {
        // The view is held weakly so this listener does not keep it alive; once it has been
        // collected, the listener removes itself from the controller.
        val view = menuRef.get()
        if (view == null) {
            // the view is gone, so stop listening
            this.controller.listeners.remove(this)
            return
        }
        val menu = view.getMenu()
        val size = menu.size()
        // Every item matching the destination is checked. Items that do not match are not changed
        // here.
        for (item in 0..size - 1) {
            val menuItem = menu.getItem(item)
            if (CheckBoxAttrs.matches(destination, menuItem.itemId)) {
                menuItem.setChecked(true)
            }
        }
    }
}
