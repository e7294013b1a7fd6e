/*
 * Receives verification sheet callbacks for ChangeEmailActivity. A verified code closes the
 * activity with result flag false. Resending clears the entered pin and requests a new code.
 * Submitting shows progress before verifying. Each resend or submit logs an analytics event tagged
 * with the cached user id.
 */
package app.profile.email

import android.app.Activity
import app.analytics.Analytics
import emailverification.ErrorDialogFragment
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity

class EmailVerificationCallbacks(
    private val activity: ChangeEmailActivity,
) :
    ErrorDialogFragment.ListFragmentListener {

    override fun onVerified() {
        activity.setResult(Activity.RESULT_OK, activity.createResultIntent(false))
        activity.finish()
    }

    override fun onResendCode() {
        activity.repository?.pinCodeView?.clearPin()
        activity.changeEmailViewModel.requestCode()
        Analytics.Events.trackEventWithParams(
            "resend_email_verification_code",
            mapOf(
                "user_id" to "${activity.appCacheRepository.getUser(true)?.id}",
                "source_screen" to "profile"
            )
        )
    }

    override fun onSubmitCode(code: String) {
        activity.repository?.showProgress()
        activity.changeEmailViewModel.verifyCode(code)
        Analytics.Events.trackEventWithParams(
            "submit_email_verification_code",
            mapOf(
                "user_id" to "${activity.appCacheRepository.getUser(true)?.id}",
                "source_screen" to "profile"
            )
        )
    }
}
