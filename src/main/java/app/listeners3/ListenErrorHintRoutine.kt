/*
 * Shows or clears the reason field's length hint as the view model's error changes, and shifts the
 * clear icon's vertical bias so the icon moves up while the hint is shown.
 */
package app.listeners3

import androidx.constraintlayout.widget.ConstraintLayout
import app.validation.errors.ErrorCode
import com.normezo.R
import com.normezo.v5.screens.main.others.DeleteAccountActivity
import kotlinx.coroutines.flow.collect

internal suspend fun DeleteAccountActivity.listenErrorHint() {
    viewModel.errorType.collect { errorType ->
        if (errorType == ErrorCode.MinimumCharactersError) {
            binding.tilReason.error = getString(R.string.warning_delete_account_reason)
            val lParams = binding.ivClear.layoutParams as ConstraintLayout.LayoutParams
            lParams.verticalBias = 0.35f
            binding.ivClear.layoutParams = lParams
        } else {
            // Any code other than MinimumCharactersError, None included, hides the error and
            // returns the icon to bias 0.6.
            binding.tilReason.isErrorEnabled = false
            val lParams = binding.ivClear.layoutParams as ConstraintLayout.LayoutParams
            lParams.verticalBias = 0.6f
            binding.ivClear.layoutParams = lParams
        }
    }
}
