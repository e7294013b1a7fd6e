/*
 * Acts on the option picked in the remove dialog for one row. When the remove option is picked,
 * the notification is deleted through the view model by position and its item is dropped from the
 * adapter. The dialog is closed for any pick.
 */
package com.normezo.v5.screens.main.notification

import com.normezo.v5.screens.register.SelectionDialog
import app.model.enums.NotificationAction

class RemoveNotificationCallback(
    val fragment: NotificationsFragment,
    val position: Int,
    val notificationItem: NotificationItem
) : SelectionDialog.OnSelectListener<NotificationAction> {

    override fun onSelect(
        item: SelectionDialog.SelectionOption<NotificationAction>,
        dialog: SelectionDialog<*>
    ) {
        // An identity check is enough here, since each enum constant exists only once.
        if (item.value === NotificationAction.REMOVE_NOTIFICATION) {
            fragment.notificationViewModel.deleteNotification(position)
            fragment.notificationAdapter.removeItem(notificationItem)
        }
        dialog.dismiss()
    }

    /**
     * Closing the dialog without a pick leaves the row and the data unchanged.
     */
    override fun onDismiss() {}
}
