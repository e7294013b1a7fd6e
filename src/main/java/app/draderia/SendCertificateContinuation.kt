/*
 * Posts a certificate for an attempt through the activity's repository and updates the screen from
 * the result. Success hides the progress indicator, shows a one-button popup, closes the
 * certificate dialog and, for expired attempts, marks the row's delivery status and redraws it.
 * Failure hides progress, closes the dialog and shows a fixed toast or the general error message.
 */
package app.draderia

import android.widget.Toast
import com.peldalix.normezo.entity.http.request.cpd.CpdCertificateBody
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.draderia.DradeRiaActivity
import app.dialog.listeners.OptionsFragment
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger

internal suspend fun DradeRiaActivity.sendCertificate(
    attemptId: Int,
    certificate: String,
    providerId: Int,
    expired: Boolean,
    position: Int,
) {
    val result = cpdModuleRepository.postCpdCertificate(
        attemptId,
        body = CpdCertificateBody(
            certificate.takeIf { it.isNotEmpty() },
            providerId,
        ),
    )
    val error = result.error
    if (error == null) {
        NetworkUtils.hideProgress()
        OptionsFragment(
            this,
            getString(R.string.draderia_resend_certificate_popup_header_title),
            getString(R.string.draderia_resend_certificate_popup_description),
            getString(R.string.draderia_resend_certificate_popup_okay),
            false,
        ).apply {
            // Only the primary button acts, closing the popup.
            listener = object : OptionsFragment.OptionsListener {
                override fun onPrimaryClick(options: OptionsFragment) {
                    options.dismiss()
                }

                override fun onSecondaryClick() {}

                override fun onDismiss() {}
            }
        }.show()
        certificateDialog?.dismiss()
        if (expired) {
            val currentAdapter = adapter
            // With no state entry at this position nothing is set, but the row is still redrawn.
            currentAdapter.itemStates[position]?.certificateDeliveryStatus = 4
            currentAdapter.notifyItemChanged(position)
        }
    } else {
        NetworkUtils.hideProgress()
        certificateDialog?.dismiss()
        // A null code gives a null ordinal, so it falls through to the general error message.
        if (error.code?.ordinal == 71) {
            ToastUtils.showToast(this, R.string.error_resendcertificate_failedsendcertificate, Toast.LENGTH_SHORT)
        } else {
            ErrorMessenger.showError(this, error)
        }
    }
}
