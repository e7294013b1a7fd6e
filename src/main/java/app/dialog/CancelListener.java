/*
 * Turns a cancel of the add-photo dialog into the listener's onPositive call.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DialogBuilder;
import app.dialogs.TripleDialogListener;

/**
 * A back press on the add-photo dialog (app.ui.DialogClickListener kind 4) is heard as the close
 * button: the listener's onPositive, with the dialog the builder holds (the cancelled one when the
 * builder has none).
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final DialogBuilder dialogBuilder;
    public final TripleDialogListener listener;

    public CancelListener(DialogBuilder dialogBuilder, TripleDialogListener listener) {
        this.dialogBuilder = dialogBuilder;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Read at cancel time, so this is the dialog the builder made last. It can differ from the
        // cancelled one if the builder has made another dialog since.
        AlertDialog shown = dialogBuilder.dialog;
        listener.onPositive(shown != null ? shown : dialog);
    }
}
