/*
 * Shows the new-password layout's end icon only while its field holds at least one character,
 * rechecking after every edit; empty or null text hides it.
 */
package app.settings.password

import android.text.Editable
import android.text.TextWatcher
import com.normezo.v5.screens.settings.password.ChangePasswordActivity

class NewPasswordWatcher(
    val activity: ChangePasswordActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.binding.passwordLayout.isEndIconVisible = (s?.length ?: 0) >= 1
    }

}
