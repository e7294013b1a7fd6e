/*
 * Makes the new-password field's end icon visible only while the field holds at least one
 * character, rechecking after every edit. A null Editable counts as length zero.
 */
package app.passwordreset

import android.text.Editable
import android.text.TextWatcher
import com.normezo.v5.screens.password.reset.ResetPasswordActivity

class ResetInputEndIconWatcher(private val activity: ResetPasswordActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.binding.newPasswordLayout.isEndIconVisible = (s?.length ?: 0) >= 1
    }
}
