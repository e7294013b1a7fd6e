package app.web

import android.content.DialogInterface

/**
 * The OK button of a multi-choice dialog: it cancels the dialog, so that the dialog's cancel
 * listener hands on the choices made.
 */
class OkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
