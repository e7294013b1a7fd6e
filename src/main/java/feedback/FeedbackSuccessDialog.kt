/*
 * Shows a bottom sheet after feedback is sent, with one button to start a new entry and two to
 * close. Each button forwards to listener, which is read at click time, so it can be set after
 * construction, as SendFeedbackJob does. While listener is null, the buttons do nothing.
 */
package feedback

import android.view.LayoutInflater
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.normezo.R
import com.normezo.v5.screens.main.others.feedback.FeedbackActivity

class FeedbackSuccessDialog(activity: FeedbackActivity) : BottomSheetDialog(
    activity,
    R.style.V6_BottomSheetDialog
) {
    @JvmField
    var listener: SuccessDialogCallbacks? = null

    init {
        val inflater = LayoutInflater.from(activity)
        // Inflating with a null parent drops the root's layout params; the sheet wraps the view in
        // its own container.
        val view = inflater.inflate(R.layout.dialog_feedback_success, null)
        setContentView(view)

        with(view) {
            // btn_new triggers onProfileRefresh; both btn_close and btn_close1 trigger onClose.
            findViewById<MaterialButton>(R.id.btn_new).setOnClickListener { listener?.onProfileRefresh() }
            findViewById<ImageButton>(R.id.btn_close).setOnClickListener { listener?.onClose() }
            findViewById<MaterialButton>(R.id.btn_close1).setOnClickListener { listener?.onClose() }
        }
    }

    interface SuccessDialogCallbacks {
        fun onClose()

        fun onProfileRefresh()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
