/*
 * Re-runs validation of the basic profile form after each edit of a watched field; the before- and
 * during-change callbacks do nothing, so validation sees the finished text.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity

class EditBasicProfileTextWatcher(private val editBasicProfileActivity: EditBasicProfileActivity):TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        editBasicProfileActivity.editBasicProfileViewModel.validateForm()
    }

}
