/*
 * Writes a chosen option into the work row's name field and then closes the dialog.
 */
package profileedit

import androidx.recyclerview.widget.RecyclerView
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem
import com.normezo.v5.screens.register.SelectionDialog

class WorkOrganizationSelectionListener(
    private val holder: RecyclerView.ViewHolder
) : SelectionDialog.OnSelectListener<String> {
    override fun onSelect(item: SelectionDialog.SelectionOption<String>, dialog: SelectionDialog<*>) {
        // The holder must be EditWorkOrganizationItem.ViewHolder, or the cast throws.
        val viewHolder = holder as EditWorkOrganizationItem.ViewHolder
        // The option's value is written here, not its label.
        viewHolder.binding.nameInput.setText(item.value)
        dialog.dismiss()
    }

    /**
     * Closing the dialog without a choice leaves the field unchanged.
     */
    override fun onDismiss() {}
}
