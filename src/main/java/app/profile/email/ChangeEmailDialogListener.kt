/*
 * Handles the two buttons of the change-success sheet. Verify-later closes the activity with a
 * result flag of false. Verify-now swaps in a verification sheet for the typed address.
 */
package app.profile.email

import android.app.Activity
import android.os.Bundle
import app.blocklist.EmailChangeSuccessDialog
import emailverification.ErrorDialogFragment
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity

class ChangeEmailDialogListener(
    private val dialog: EmailChangeSuccessDialog,
    private val activity: ChangeEmailActivity,
):
    EmailChangeSuccessDialog.NotificationSheetListener {

    override fun onVerifyLater() {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_OK, activity.createResultIntent(false))
        activity.finish()
    }

    override fun onVerifyNow() {
        dialog.dismiss()
        // The address is reread from the input field, so the field must still hold what was
        // submitted.
        val newEmail = activity.binding.inputField.text.toString()
        val emailVerificationSheet = ErrorDialogFragment()
        emailVerificationSheet.arguments = Bundle().apply {
            putString("key_email", newEmail)
        }
        // Stored on the activity so EmailVerificationCallbacks can later reach its pin view and
        // progress display.
        activity.repository = emailVerificationSheet
        emailVerificationSheet.listener = EmailVerificationCallbacks(activity)
        emailVerificationSheet.show(activity.supportFragmentManager, "EmailVerificationTag")
    }
}
