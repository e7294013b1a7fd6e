package app.settings.password

import app.analytics.AppAnalytics
import app.dialog.OptionsFragment
import app.logging.AppLog
import app.ui.util.hideLoading
import app.ui.util.snackbar
import app.utils.showError
import com.google.android.material.snackbar.Snackbar
import app.analytics.Analytics
import com.normezo.R
import com.normezo.v5.screens.settings.password.ChangePasswordActivity

/**
 * Sends the old and new password, then clears the fields on success or shows an error; loading is
 * hidden in both cases.
 */
suspend fun ChangePasswordActivity.changePasswordJob() {
    // The old password is read from the field bound as emailInput.
    val oldPassword = binding.emailInput.text.toString()
    val newPassword = binding.passwordInput.text.toString()

    val result = userRepository.changePassword(oldPassword, newPassword)
    // Only an explicit true counts as success; false or null data goes to the error branch.
    if (result.data == true) {
        binding.passwordInput.setText("")
        binding.emailInput.setText("")
        binding.confirmInput.setText("")

        Analytics.with(AppAnalytics.context).track("change_password", null)
        AppLog.d("Analytics\n Tracked event: change_password")

        val optionsFragment = OptionsFragment(
            context = this,
            title = getString(R.string.titles_change_password),
            content = getString(R.string.text_change_password_message),
            btnPrimaryTxt = getString(R.string.btn_back_to_menu),
            showDismissActionBtn = false
        )
        // Confirming closes the activity as well as the dialog.
        optionsFragment.optionsListener = object : OptionsFragment.OptionsListener {
            override fun onConfirm(fragment: OptionsFragment) {
                finish()
                fragment.dismiss()
            }

            override fun onCancel() {}
            override fun onDismiss() {}
        }
        optionsFragment.show()
    } else {
        result.error?.let {
            // response codes are matched by their position in the code enum
            when (it.code.ordinal) {
                // Ordinal 83 shows the generic change-password error; reordering the code enum
                // changes which snackbar appears.
                83 -> snackbar(
                    R.string.snackbar_change_password_error,
                    Snackbar.LENGTH_LONG,
                    R.id.rlMain
                )
                // Ordinal 84 means the old password was wrong.
                84 -> snackbar(
                    R.string.snackbar_old_password_incorrect,
                    Snackbar.LENGTH_LONG,
                    R.id.rlMain
                )
                else -> showError(result.error)
            }
        }
    }

    // Runs after either outcome, including when the error is null and nothing is shown.
    hideLoading()
}
