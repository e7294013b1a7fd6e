package feedback

import com.normezo.v5.screens.main.others.feedback.FeedbackActivity

class FeedbackSuccessListener(
    private val activity: FeedbackActivity,
    private val dialog: FeedbackSuccessDialog
) : FeedbackSuccessDialog.SuccessDialogCallbacks {

    override fun onClose() {
        // Dismisses first, then finishes the activity, so the dialog does not outlive its window.
        dialog.dismiss()
        activity.finish()
    }

    override fun onProfileRefresh() {
        with(activity) {
            // Resets the form for another message: name and username are prefilled again from the
            // cached user, or left empty if none.
            binding.btnSend.isEnabled = true
            val currentUser = appCache.getActiveUser(true)
            binding.thirdEditText.text = currentUser?.fullName ?: ""
            binding.firstEditText.text = currentUser?.username ?: ""
            binding.fourthEditText.text = ""
            binding.secondEditText.text = ""
            clearErrors()
        }
        dialog.dismiss()
    }
}
