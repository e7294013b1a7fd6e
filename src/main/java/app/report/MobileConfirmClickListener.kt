/*
 * negativeMethod reads the field at click time, trims surrounding whitespace and sends the text
 * with position 0 to selectLabeled, then dismisses; an empty field sends an empty string.
 * positiveMethod only dismisses.
 */
package app.report

import android.content.DialogInterface
import android.widget.EditText
import app.dialogs.DualDialogListener

/** The confirm button of a DialogHelper's mobile number editor: reports the number typed in [mobile]. */
class MobileConfirmClickListener(private val helper: DialogHelper, private val mobile: EditText) : DualDialogListener {

    override fun negativeMethod(dialog: DialogInterface) {
        helper.listener?.selectLabeled(0, mobile.text.toString().trim())
        dialog.dismiss()
    }

    override fun positiveMethod(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
