/*
 * Handles a pick in the educational-attainment dialog by writing the option's label into its text
 * field and closing the dialog; the option's value and the view model are not touched.
 */
package app.register

import com.google.android.material.textfield.TextInputEditText
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.SelectionDialog

// Shows the chosen educational attainment.
class EducationSelectionListener(
    val activity: RegisterStep3Activity,
) : SelectionDialog.OnSelectListener<String> {

    override fun onSelect(item: SelectionDialog.SelectionOption<String>, dialog: SelectionDialog<*>) {
        activity.findViewById<TextInputEditText>(R.id.tiet_educational_attainment)
            .setText(item.label)
        dialog.dismiss()
    }

    override fun onDismiss() {
    }
}
