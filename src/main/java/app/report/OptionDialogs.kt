/*
 * Turns a list of Option into a list dialog: the titles appear in list order, and a tap maps its
 * index back to the same Option. The listener form and show both funnel into the lambda form of
 * showOptions.
 */
package app.report

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The menu dialogs of posts and comments (edit, delete, share, report, ...): a list of options,
 * each with the value that the listener gets when it is chosen. The dialog shown last stays in
 * [currentDialog], so that a screen can close it.
 */
object OptionDialogs {

    class Option(val title: String, val value: Int)

    fun interface OnOptionSelectedListener {
        fun onSelected(option: Int)
    }

    /**
     * Each call overwrites it, so only the newest dialog can be closed through it; it is not
     * cleared when that dialog closes.
     */
    @JvmStatic
    var currentDialog: AlertDialog? = null

    /** Shows [options]; the chosen option's value goes to [listener]. */
    @JvmStatic
    fun showOptions(activity: Activity, options: List<Option>, listener: OnOptionSelectedListener) =
        showOptions(activity, options) { listener.onSelected(it.value) }

    /** Shows [options]; the chosen option goes to [onChosen]. */
    @JvmStatic
    fun showOptions(activity: Activity, options: List<Option>, onChosen: (Option) -> Unit) {
        val titles = options.map { it.title }.toTypedArray()
        val dialog = AlertDialog.Builder(activity)
            .setItems(titles) { dialog, which ->
                dialog.dismiss()
                // The dialog is dismissed first, then onChosen gets the Option at the tapped
                // index.
                onChosen(options[which])
            }
            .create()
        currentDialog = dialog
        dialog.show()
    }

    @JvmStatic
    fun show(activity: Activity, options: List<Option>, onChosen: (Option) -> Unit) =
        showOptions(activity, options, onChosen)
}
