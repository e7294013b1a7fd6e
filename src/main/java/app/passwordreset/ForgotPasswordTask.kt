/*
 * Asks the repository to send a password-reset code to the activity's email address. The network
 * call runs on the IO dispatcher. Back on the caller's context, it then shows either a one-button
 * confirmation dialog or the reported error. The loading indicator is hidden last on both paths.
 */
package app.passwordreset

import app.dialog.listeners.OptionsFragment
import app.ui.util.NetworkUtils
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ForgotPasswordTask(private val activity: ResetPasswordActivity) {

    suspend fun execute() {
        val response = withContext(Dispatchers.IO) {
            activity.userRepository.requestPasswordReset(activity.email)
        }

        // The value is compared with true because successPayload is nullable, so null and false
        // both take the error branch.
        if (response.successPayload == true) {

            val title = activity.getString(R.string.titles_resend_code)
            val mesage = activity.getString(R.string.text_resend_code_message)
            val positiveButtonText = activity.getString(R.string.all_ok)

            val optionsFragment = OptionsFragment(activity, title, mesage, positiveButtonText, false)
            optionsFragment.listener = object : OptionsFragment.OptionsListener {
                override fun onPrimaryClick(optionsFragment: OptionsFragment) {
                    optionsFragment.dismiss()
                }

                override fun onSecondaryClick() {}

                override fun onDismiss() {}
            }
            optionsFragment.show()

        } else {
            val error = response.error
            // A failed response that carries no error shows nothing, and the loading indicator is
            // still hidden.
            if (error != null) {
                ErrorMessenger.showError(activity, error)
            }
        }
        NetworkUtils.hideLoading()
    }
}
