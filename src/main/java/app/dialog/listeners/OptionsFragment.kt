/*
 * Configures an AlertDialog entirely in its constructor from the given texts and flag. Its button
 * and dismissal are routed to a listener that may be set later.
 */
package app.dialog.listeners

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog with a title, a text and one confirming button, told to its listener: the
 * button (onPrimaryClick, with this dialog) and the dismissal (onDismiss, through
 * DialogDismissListener).
 */
class OptionsFragment(
    activity: Activity,
    title: String,
    message: String,
    positiveButtonText: String,
    isCancelable: Boolean
) : AlertDialog(activity) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface OptionsListener {
        fun onPrimaryClick(optionsFragment: OptionsFragment)
        fun onSecondaryClick()
        fun onDismiss()
    }

    @JvmField
    var listener: OptionsListener? = null

    init {
        setTitle(title)
        setMessage(message)
        setCancelable(isCancelable)
        // The listener is read at click time, so it can be assigned after construction.
        setButton(BUTTON_POSITIVE, positiveButtonText) { _, _ -> listener?.onPrimaryClick(this) }
        setOnDismissListener(DialogDismissListener(this))
    }
}
