package app.dialog.listeners

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message popup with one button: a title, a message and the button's text; the listener hears
 * the button (onOkClicked, with the popup to dismiss) and the dismissal.
 */
class OptionsFragment(
    activity: Activity,
    title: String,
    message: String,
    okText: String,
    cancelable: Boolean
) : AlertDialog(activity) {

    @JvmField
    var listener: OptionsListener? = null

    init {
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
        setButton(DialogInterface.BUTTON_POSITIVE, okText) { _, _ ->
            listener?.onConfirm()
            listener?.onOkClicked(this)
        }
        setOnDismissListener(DialogDismissListener(this))
    }

    interface OptionsListener {
        fun onOkClicked(options: OptionsFragment)
        fun onConfirm()
        fun onDismiss()
    }
}
