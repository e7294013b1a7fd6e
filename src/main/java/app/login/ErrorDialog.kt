/*
 * Builds the whole dialog in its initializer, so a new instance already holds its message and
 * button and only needs to be shown.
 */
package app.login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.normezo.R

/**
 * The sign-in screen's error dialog: the message of a failed request with one button that closes
 * it.
 */
class ErrorDialog(context: Context, message: String) : AlertDialog(context) {

    init {
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(R.string.all_ok)) { dialog, _ -> dialog.dismiss() }
    }
}
