/*
 * Copies each observed string into the business-nature field of a RegisterStep3Activity. The
 * target is cast on every change, so any other target throws ClassCastException, and a field that
 * is not found is skipped by the safe call.
 */
package app.observers

import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity

/** A form value's observer (kind 11: registration step 3's business nature): the field shows it. */
class AddressLineObserver(private val kind: Int, private val target: Any) : Observer<String?> {
    override fun onChanged(value: String?) {
        val activity = target as RegisterStep3Activity
        activity.findViewById<TextInputEditText>(R.id.tiet_business_nature)?.setText(value)
    }
}
