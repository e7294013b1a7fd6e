/*
 * On any check change, shows or hides the professional fields according to whether the view model
 * says the user is a student.
 */
package app.checks

import android.widget.CompoundButton
import com.normezo.v5.screens.register.RegisterStep3Activity

/**
 * A role box's check (kind 1: registration step 3's pharmacy manager): the professional fields
 * follow the unemployed flag, as for the pharmacy owner box (app.register.RoleCheckListener).
 */
class ManagerCheckListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        val activity = target as RegisterStep3Activity
        // The new checked state is never read; visibility comes only from isStudent.
        activity.setProfessionalFieldsVisible(!activity.registerStep3ViewModel.isStudent())
    }
}
