/*
 * Only negativeMethod reports: it passes id to the helper's listener, read at click time, then
 * dismisses; positiveMethod only dismisses.
 */
package app.report

import android.content.DialogInterface
import app.dialogs.DualDialogListener

/** The confirm button of a DialogHelper dialog: reports [id]. */
class IndexClickListener(private val helper: DialogHelper, private val id: Int) : DualDialogListener {

    override fun negativeMethod(dialog: DialogInterface) {
        helper.listener?.select(id)
        dialog.dismiss()
    }

    override fun positiveMethod(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
