package dialogs

import androidx.fragment.app.DialogFragment

/**
 * An error dialog whose one button reports to [listener] (app.ui.click.ClickHandler kind 5 is that
 * button's click). Written from its one caller: only the members it uses.
 */
class ErrorDialogFragment : DialogFragment() {

    /** Told when the dialog's button is tapped. */
    interface Listener {
        fun onButtonClick()
    }

    var listener: Listener? = null
}
