/*
 * Asks the activity's basic profile view model to validate the form once each text change is
 * complete; the two earlier TextWatcher callbacks ignore their arguments.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity

class EditBasicProfileTextWatcherCopy(private val editBasicProfileActivity: EditBasicProfileActivity):TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        editBasicProfileActivity.editBasicProfileViewModel.validateForm()
    }

}
