/*
 * Click handler for resending a certificate: freeStatus 2 shows a short toast and stops, otherwise
 * the attempt goes to the adapter listener once expired and downloadStatus allow it.
 */
package app.draderia

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.normezo.R
import app.ui.util.ToastUtils
import cpd.model.CpdProgressItem

internal class ResendCertificateClick(
    private val freeStatus: Int,
    private val adapter: DradeRiaAdapter,
    private val expired: Int,
    private val downloadStatus: Int,
    private val attempt: CpdProgressItem?,
    private val freeStatusCheck: Int,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (freeStatus == 2) {
            // The cast needs the adapter's context to be an Activity, or the click throws.
            ToastUtils.showToast(adapter.context as Activity, R.string.error_resendcertificate_notavailable, Toast.LENGTH_SHORT)
            return
        }
        // expired 0 or a downloadStatus other than 3 ends the click with no toast.
        if (expired == 0 || downloadStatus != 3) {
            return
        }
        val capturedAttempt = attempt ?: return
        val listener = adapter.listener
        // freeStatusCheck, not freeStatus, picks the branch: 3 gives the Resend action, any other
        // value calls onResendClicked with the position.
        if (freeStatusCheck == 3) {
            listener?.onActionSelected(capturedAttempt, DradeRiaAdapter.ButtonAction.Resend)
        } else {
            listener?.onResendClicked(capturedAttempt, position)
        }
    }
}
