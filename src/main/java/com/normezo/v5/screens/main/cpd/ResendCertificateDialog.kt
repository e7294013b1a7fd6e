/*
 * Bottom sheet that shows an email address for resending a certificate and lets the user edit it.
 * Its init block inflates the layout, prefills the address, wires close to cancel and submit to
 * EmailSeeMoreClickListener with this dialog, and clears the error text on edits through
 * EmailErrorWatcher. Callers assign listener to receive the request.
 */
package com.normezo.v5.screens.main.cpd

import android.text.Selection
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import kotlinx.android.synthetic.main.dialog_resend_certificate.view.*

class ResendCertificateDialog(activity: AppCompatActivity, email: String?, val certificateId: Int = DEFAULT_VALUE) :
        BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {

    @JvmField
    var listener: ResendListener? = null

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_resend_certificate, null).also {
            setContentView(it)
        }

        view.et_email.setText(email)
        // Puts the cursor after the prefilled address; a null email leaves the field empty with
        // the cursor at 0.
        Selection.setSelection(view.et_email.text, view.et_email.text.toString().length)

        view.btn_close.setOnClickListener {
            cancel()
        }
        view.btn_submit.setOnClickListener(EmailSeeMoreClickListener(0, view, this))

        view.et_email.addTextChangedListener(EmailErrorWatcher(view))
    }


    // Receives the certificate id together with the address the user entered.
    interface ResendListener {
        fun onResendRequested(certificateId: Int, emailAddress: String)
    }

    companion object {
        /**
         * certificateId used when the caller gives none.
         */
        const val DEFAULT_VALUE = 0
    }
}
