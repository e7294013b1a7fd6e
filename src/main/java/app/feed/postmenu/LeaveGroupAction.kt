/*
 * Handles the confirm tap from the group settings sheet by closing that sheet and opening a
 * leave-group options dialog. Only the primary button acts: it asks the activity's groups view
 * model to leave the current group id, while the secondary button and dismiss do nothing.
 */
package app.feed.postmenu

import app.dialog.listeners.OptionsFragment
import app.ui.TextButtonDialog
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupActivityV2

class LeaveGroupAction(val activity: GroupActivityV2) : TextButtonDialog.Callback {
    override fun onConfirm() {
        activity.bottomSheet?.dismiss()
        // The same leave-group string serves as both the dialog title and the primary button
        // label.
        val dialog = activity.getString(R.string.groups_dialog_leave_group).run {
            OptionsFragment(
                activity,
                this,
                activity.getString(R.string.groups_dialog_leave_group_message),
                activity.getString(R.string.groups_dialog_leave_group),
                true
            )
        }
        dialog.listener = object : OptionsFragment.OptionsListener {
            override fun onSecondaryClick() {}
            override fun onPrimaryClick(fragment: OptionsFragment) {
                with(activity) {
                    groupsViewModel.leaveGroup(groupId)
                }
            }

            override fun onDismiss() {}
        }
        // Kept in the activity's loadingDialog field, then shown through that field.
        activity.loadingDialog = dialog
        activity.loadingDialog?.show()
    }
}
