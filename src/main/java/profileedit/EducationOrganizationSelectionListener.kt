/*
 * Writes a chosen option into the education row's start date field and then closes the dialog.
 */
package profileedit

import androidx.recyclerview.widget.RecyclerView
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem
import com.normezo.v5.screens.register.SelectionDialog

class EducationOrganizationSelectionListener(
    private val holder: RecyclerView.ViewHolder
) : SelectionDialog.OnSelectListener<String> {
    override fun onSelect(item: SelectionDialog.SelectionOption<String>, dialog: SelectionDialog<*>) {
        // The holder must be an EducationViewHolder, or the cast throws.
        val viewHolder = holder as EditEducationOrganizationItem.EducationViewHolder
        // The option's label is shown here, not its value.
        viewHolder.binding.startDateEdit.setText(item.label)
        dialog.dismiss()
    }

    /**
     * Closing the dialog without a choice leaves the field unchanged.
     */
    override fun onDismiss() {}
}
