/*
 * Handles a pick in the business-nature dialog by writing the option's label to the field,
 * updating the view model's match flag and closing the dialog.
 */
package app.register

import com.google.android.material.textfield.TextInputEditText
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.SelectionDialog

// Shows the chosen business nature and records whether it matches the one of the
// selected organization.
class BusinessNatureSelectionListener(
    val activity: RegisterStep3Activity,
) : SelectionDialog.OnSelectListener<String> {

    override fun onSelect(item: SelectionDialog.SelectionOption<String>, dialog: SelectionDialog<*>) {
        activity.findViewById<TextInputEditText>(R.id.tiet_business_nature)
            .setText(item.label)

        // Compares the value, not the label; a null or empty nature never matches, even an empty
        // value.
        activity.registerStep3ViewModel.organizationMatched =
            activity.organization?.nature?.isNotEmpty() == true &&
                activity.organization?.nature == item.value

        dialog.dismiss()
    }

    override fun onDismiss() {
    }
}
