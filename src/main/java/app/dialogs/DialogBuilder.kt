/*
 * Wraps AlertDialog.Builder. Both createDialog forms set their content and hand off to show, which
 * wires both buttons, applies the cancel flag and records the dialog; the remaining methods
 * forward their arguments unchanged. Dialogs are created here but never shown, so callers call
 * show() on the result.
 */
package app.dialogs

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's two-button question dialogs. The button that confirms (its text given as the
 * positive text: "Yes", "Upgrade", "OK") answers through [DualDialogListener.negativeMethod]; the
 * other one through [DualDialogListener.positiveMethod]. The dialog made last stays in [dialog].
 */
class DialogBuilder(private val context: Context) {

    /**
     * Overwritten by every create call and read by CancelListener when a dialog is cancelled. With
     * two dialogs open, it refers to the newer one.
     */
    @JvmField
    var dialog: AlertDialog? = null

    /** A dialog with a title and a message; [cancelable] lets back and outside taps close it. */
    fun createDialog(
        mTitle: String,
        mMsg: String,
        btnPositiveText: String,
        btnNegativeText: String,
        rateDialogListener: DualDialogListener,
        cancelable: Boolean = true,
    ): AlertDialog? {
        val builder = AlertDialog.Builder(context)
            .setTitle(mTitle)
            .setMessage(mMsg)
        return show(builder, rateDialogListener, btnPositiveText, btnNegativeText, cancelable)
    }

    /** A dialog that shows [view] as its content. */
    fun createDialog(
        view: View,
        listener: DualDialogListener,
        positiveText: String,
        negativeText: String,
    ): AlertDialog? {
        // The view form has no cancel parameter, so its dialogs can always be closed by back or an
        // outside tap.
        val builder = AlertDialog.Builder(context).setView(view)
        return show(builder, listener, positiveText, negativeText, true)
    }

    private fun show(
        builder: AlertDialog.Builder,
        listener: DualDialogListener,
        positiveText: String,
        negativeText: String,
        cancelable: Boolean,
    ): AlertDialog? {
        // A button with an empty text is not shown.
        builder.setNegativeButton(positiveText) { dialog, _ -> listener.negativeMethod(dialog) }
        // Example: createDialog("Delete?", "Sure?", "Yes", "No", l) puts "Yes" in the negative
        // slot, which calls l.negativeMethod, and "No" in the positive slot, which calls
        // l.positiveMethod.
        builder.setPositiveButton(negativeText) { dialog, _ -> listener.positiveMethod(dialog) }
        // setCancelable covers the back key. The outside-tap rule can only be set on the created
        // dialog, so both come from the same flag.
        builder.setCancelable(cancelable)
        val created = builder.create()
        created.setCanceledOnTouchOutside(cancelable)
        dialog = created
        return created
    }

    // The callers name the same two calls in several ways.

    fun build(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        listener: DualDialogListener,
        cancelable: Boolean = true,
    ): AlertDialog? = createDialog(title, message, positiveText, negativeText, listener, cancelable)

    fun create(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        listener: DualDialogListener,
        cancelable: Boolean = true,
    ): AlertDialog? = createDialog(title, message, positiveText, negativeText, listener, cancelable)

    fun createDualDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        listener: DualDialogListener,
        cancelable: Boolean = true,
    ): AlertDialog? = createDialog(title, message, positiveText, negativeText, listener, cancelable)

    /**
     * isDismissibleOnBackPress also controls closing by an outside tap, as every cancel flag here
     * does.
     */
    fun buildDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        dualDialogListener: DualDialogListener,
        isDismissibleOnBackPress: Boolean = true,
    ): AlertDialog? = createDialog(title, message, positiveText, negativeText, dualDialogListener, isDismissibleOnBackPress)

    fun buildDialog(
        view: View,
        listener: DualDialogListener,
        positiveText: String,
        negativeText: String,
    ): AlertDialog? = createDialog(view, listener, positiveText, negativeText)
}
