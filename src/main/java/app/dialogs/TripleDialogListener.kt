/*
 * Callbacks for a three-button dialog: positive, negative and neutral actions.
 */
package app.dialogs

import android.content.DialogInterface

interface TripleDialogListener {
    fun onPositive(dialog: DialogInterface)
    fun onNegative(dialog: DialogInterface)
    fun onNeutral(dialog: DialogInterface)
}
