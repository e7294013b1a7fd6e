/*
 * Hides the resend dialog's error text whenever the email field's text has changed, so a shown
 * error clears as soon as the user edits; the other two callbacks do nothing.
 */
package com.normezo.v5.screens.main.cpd

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.dialog_resend_certificate.view.*

class EmailErrorWatcher(private val view: View) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        view.tv_error.visibility = View.GONE
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

}
