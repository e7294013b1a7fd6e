/*
 * Opens the item's date picker for the clicked view on the given activity. The view must be a
 * TextInputEditText; any other view, or null, makes the cast throw.
 */
package profileedit

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem

class EducationOrganizationClickListener(
    private val item: EditEducationOrganizationItem,
    private val activity: AppCompatActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.showDatePicker(activity, v as TextInputEditText)
    }
}
