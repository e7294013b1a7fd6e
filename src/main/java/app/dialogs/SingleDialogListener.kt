/*
 * Single callback for a dialog's negative action, receiving the dialog.
 */
package app.dialogs

import android.content.DialogInterface

interface SingleDialogListener {
    fun onNegative(dialog: DialogInterface)
}
