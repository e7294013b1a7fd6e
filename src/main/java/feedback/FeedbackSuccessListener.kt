/*
 * Handles the success sheet's buttons for FeedbackActivity. Closing dismisses the sheet and
 * finishes the screen, while starting a new entry resets the form from the cached user and
 * dismisses only the sheet.
 */
package feedback

import com.normezo.v5.screens.main.others.feedback.FeedbackActivity

class FeedbackSuccessListener(
    private val activity: FeedbackActivity,
    private val dialog: FeedbackSuccessDialog
) : FeedbackSuccessDialog.SuccessDialogCallbacks {

    override fun onClose() {
        dialog.dismiss()
        activity.finish()
    }

    override fun onProfileRefresh() {
        with(activity) {
            // Turns back on the button that SendFeedbackJob disabled before sending.
            binding.deleteButton.isEnabled = true
            val currentUser = appCache.getUser(true)
            // Two fields are prefilled from the cached user, empty when no user is cached, and the
            // other two are blanked.
            binding.thirdEditText.setText(currentUser?.fullName ?: "")
            binding.firstEditText.setText(currentUser?.username ?: "")
            binding.fourthEditText.setText("")
            binding.secondEditText.setText("")
            clearErrors()
        }
        dialog.dismiss()
    }
}
