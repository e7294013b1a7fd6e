/*
 * Callbacks for a two-button dialog; each handler receives the dialog.
 */
package app.dialogs

import android.content.DialogInterface

interface DualDialogListener {
	fun negativeMethod(dialog: DialogInterface)

	fun positiveMethod(dialog: DialogInterface)
}
