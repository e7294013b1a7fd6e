/*
 * Sends the recovery code and new password typed into the activity to the repository. On success
 * it logs an analytics event, empties the form and shows a dialog whose button goes back to login.
 * On failure it maps two error codes to a toast or an inline field error, and passes any other
 * code to the generic error display. The loading indicator is hidden after either branch.
 */
package app.passwordreset

import android.content.Intent
import android.widget.Toast
import app.analytics.Analytics
import app.dialog.listeners.OptionsFragment
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetPasswordTask(private val activity: ResetPasswordActivity) {

    suspend fun execute() {
        val response = withContext(Dispatchers.IO) {
            // The edit fields are read inside the IO block, so their text is taken on a background
            // thread rather than the caller's context.
            val recoveryKey = activity.binding.recoveryCodeEdit.text.toString()
            val newPassword = activity.binding.newPasswordEdit.text.toString()
            activity.userRepository.resetPassword(recoveryKey, newPassword)
        }

        if (response.successPayload == true) {

            Analytics.logEvent("reset_password")

            // All three fields are emptied, including the retype field, which the request never
            // reads.
            activity.binding.recoveryCodeEdit.setText("")
            activity.binding.newPasswordEdit.setText("")
            activity.binding.retypePasswordEdit.setText("")

            val title = activity.getString(R.string.titles_reset_password_success)
            val mesage = activity.getString(R.string.text_reset_password_message)
            val positiveButtonText = activity.getString(R.string.resetpassword_text_backtologin)

            val optionsFragment = OptionsFragment(activity, title, mesage, positiveButtonText, false)
            optionsFragment.listener = object : OptionsFragment.OptionsListener {
                override fun onPrimaryClick(optionsFragment: OptionsFragment) {
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a login activity already in the task and
                    // closes the activities above it. finish() then also removes this screen.
                    activity.startActivity(
                        Intent(activity, LoginSignupActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )
                    activity.finish()
                    optionsFragment.dismiss()
                }

                override fun onSecondaryClick() {}

                override fun onDismiss() {}
            }
            optionsFragment.show()

        } else {
            val error = response.error
            if (error != null) {
                // error codes are matched by their enum ordinal
                when (error.code.ordinal) {
                    // Because the match uses enum position, inserting or reordering constants
                    // before these positions changes which branch runs.
                    86 -> ToastUtils.showToast(activity, R.string.error_request_password_reset, Toast.LENGTH_SHORT)
                    // This code shows its message under the recovery-code field instead of a
                    // popup. Every other code goes to the generic error display.
                    87 -> activity.binding.recoveryCodeLayout.error = activity.getString(R.string.error_incorrect_recovery_key)
                    else -> ErrorMessenger.showError(activity, error)
                }
            }
        }
        NetworkUtils.hideLoading()
    }
}
