/*
 * Loads the next notification page once a downward scroll reaches the end of the fragment's list.
 */
package app.notification

import androidx.recyclerview.widget.RecyclerView
import com.normezo.v5.screens.main.notification.NotificationsFragment

class NotificationScrollListener(private val fragment: NotificationsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) { //check for scroll down
            val visibleItemCount = fragment.layoutManager.childCount
            val totalItemCount = fragment.layoutManager.itemCount
            val pastVisiblesItems = fragment.layoutManager.findLastVisibleItemPosition()
            // With 10 children shown, last visible at 25 and 35 items, 35 >= 35 fires; loading is
            // cleared first so further scrolls skip the request.
            if (fragment.loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                fragment.loading = false
                fragment.notificationViewModel.loadNotification(false)
            }
        }
    }
}
