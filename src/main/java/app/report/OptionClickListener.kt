/*
 * negativeMethod sends the id and name fixed at construction to selectLabeled and dismisses;
 * positiveMethod only dismisses. If the helper has no listener, nothing is reported, but the
 * dialog still closes.
 */
package app.report

import android.content.DialogInterface
import app.dialogs.DualDialogListener

/** The confirm button of a DialogHelper dialog that names its user: reports [id] and [name]. */
class OptionClickListener(private val helper: DialogHelper, private val name: String, private val id: Int) : DualDialogListener {

    override fun negativeMethod(dialog: DialogInterface) {
        helper.listener?.selectLabeled(id, name)
        dialog.dismiss()
    }

    override fun positiveMethod(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
