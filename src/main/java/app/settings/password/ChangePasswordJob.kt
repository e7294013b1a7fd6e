/*
 * Submits the old and new passwords from the change-password screen, suspending on the repository
 * call. On success it clears all three fields, logs an event and shows a dialog whose primary
 * button closes the screen. On failure it shows a snackbar for two known codes, or a general error
 * message otherwise. The loading indicator is hidden after either outcome.
 */
package app.settings.password

import app.dialog.listeners.OptionsFragment
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.google.android.material.snackbar.Snackbar
import app.analytics.Analytics
import com.normezo.R
import com.normezo.v5.screens.settings.password.ChangePasswordActivity

suspend fun ChangePasswordActivity.changePasswordJob() {
    // The old password is read from the field named emailInput, the same field whose layout
    // OldPasswordWatcher2 updates.
    val oldPassword = binding.emailInput.text.toString()
    val newPassword = binding.passwordInput.text.toString()

    val result = userRepository.changePassword(oldPassword, newPassword)
    // Only an explicit true counts as success; a false or null payload goes to the error branch.
    if (result.successPayload == true) {
        binding.passwordInput.setText("")
        binding.emailInput.setText("")
        binding.confirmInput.setText("")

        Analytics.trackEvent("change_password")

        val optionsFragment = OptionsFragment(
            this,
            getString(R.string.titles_change_password),
            getString(R.string.text_change_password_message),
            getString(R.string.btn_back_to_menu),
            false
        )
        optionsFragment.listener = object : OptionsFragment.OptionsListener {
            override fun onPrimaryClick(fragment: OptionsFragment) {
                finish()
                fragment.dismiss()
            }

            override fun onSecondaryClick() {}
            override fun onDismiss() {}
        }
        optionsFragment.show()
    } else {
        // With no error attached, no message is shown, but the loading indicator is still hidden
        // below.
        result.error?.let {
            // response codes are matched by their position in the code enum
            when (it.code.ordinal) {
                83 -> ToastUtils.showSnack(this,
                    R.string.snackbar_change_password_error,
                    Snackbar.LENGTH_LONG,
                    R.id.rlMain
                )
                84 -> ToastUtils.showSnack(this,
                    R.string.snackbar_old_password_incorrect,
                    Snackbar.LENGTH_LONG,
                    R.id.rlMain
                )
                else -> ErrorMessenger.showError(this, result.error)
            }
        }
    }

    NetworkUtils.hideLoading()
}
