package app.listeners3

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.validation.errors.ErrorCode
import com.normezo.v5.screens.main.others.DeleteAccountActivity

class ClearIconTextWatcher constructor(
    private val activity: DeleteAccountActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // Every edit resets the error to None at once; the view model's debounced check may set it
        // again a second later.
        with(activity.viewModel) {
            reasonText.value = s.toString()
            _errorType.value = ErrorCode.None
        }
        activity.updateDeleteButton()
        activity.binding.ivClear.visibility =
            if (activity.binding.etReason.text?.length ?: 0 > 0)
                View.VISIBLE
            else
                View.GONE
    }
}
