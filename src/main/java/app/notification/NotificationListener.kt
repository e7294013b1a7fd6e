package app.notification

import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.normezo.v5.screens.main.notification.NotificationItem

/**
 * Positions refer to the adapter's list, so they must match the current item order.
 */
interface NotificationListener {
  fun onNotificationClicked(id: String, data: NotificationResponseV2.Data)
  fun onItemUpdated(position: Int, data: NotificationItem)
  fun onNotificationDeleted(position: Int)

  /** The row update as app.ui.callbacks3.NavigationClickListener case 5 names it (the id, then the row). */
  fun onNotificationClick(position: Int, data: NotificationItem) = onItemUpdated(position, data)
}
