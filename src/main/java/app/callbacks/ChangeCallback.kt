/*
 * Writes an observed country value into both the student and the professional country fields of
 * the registration step three screen.
 */
package app.callbacks

import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity

/**
 * A form value's observer (kind 7: registration step 3's country): both forms' country fields show
 * it, as the province and city observers do (app.newsfeed.actions.DispatchingCallback 8, app.routing.UiCallback 6).
 */
class ChangeCallback(private val kind: Int, private val target: Any) : Observer<String?> {
    override fun onChanged(value: String?) {
        // The target must be a RegisterStep3Activity, or the cast throws.
        val activity = target as RegisterStep3Activity
        // When a field is not in the current layout, findViewById gives null and the safe call
        // skips that field.
        activity.findViewById<TextInputEditText>(R.id.tiet_student_country)?.setText(value)
        activity.findViewById<TextInputEditText>(R.id.tiet_professional_country)?.setText(value)
    }
}
