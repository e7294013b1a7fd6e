/*
 * Triggers validateForm on the edit-basic-profile view model once the watched field's text has
 * changed; it does nothing before or during the change and never reads the text.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity

class SecondBasicProfileFormWatcher(val activity: EditBasicProfileActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.editBasicProfileViewModel.validateForm()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
