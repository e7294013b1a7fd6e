/*
 * Shows a list dialog of two sign-up choices and hands the chosen key to a callback together with
 * the dialog itself.
 */
package com.normezo.v5.screens.register

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normezo.R

/**
 * How to sign up: with Facebook ("facebook") or with an email address ("email"). The option picked
 * goes to the listener set with [setOnOptionSelectedListener], which opens the registration.
 */
class JFacebook : DialogFragment() {

    /**
     * Keys in the same order as the labels passed to setItems, so which 0 gives "facebook" and
     * which 1 gives "email".
     */
    private val options = arrayOf("facebook", "email")

    /**
     * Null until a listener is set, and a tap made before then is dropped.
     */
    private var onOptionSelected: ((JFacebook, String) -> Unit)? = null

    fun setOnOptionSelectedListener(listener: (JFacebook, String) -> Unit) {
        onOptionSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.register_option_facebook), getString(R.string.register_option_email))) { _, which ->
                onOptionSelected?.invoke(this, options[which])
            }
            .create()
}
