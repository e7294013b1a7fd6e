/*
 * Opens the item's date picker for the clicked field. It behaves like the plain click listener:
 * the clicked view must be a TextInputEditText.
 */
package profileedit

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem

class EducationOrganizationInputClickListener(
    private val item: EditEducationOrganizationItem,
    private val activity: AppCompatActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or non-TextInputEditText view makes this cast throw before the picker opens.
        val editText = v as TextInputEditText
        item.showDatePicker(activity, editText)
    }
}
