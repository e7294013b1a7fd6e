/*
 * Finishes the web client's activity on the dialog's negative action; the positive action does
 * nothing.
 */
package app.web

import android.content.DialogInterface
import app.dialogs.DualDialogListener

class ExitOnDismissListener(private val client: SwiperWebViewClient) : DualDialogListener {
    
    override fun positiveMethod(dialog: DialogInterface) {
    }
    
    override fun negativeMethod(dialog: DialogInterface) {
        this.client.activity.finish()
    }

}
