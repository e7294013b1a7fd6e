/*
 * Forwards a click on the button it is set on to the listener's onNegative, with the clicked
 * dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import app.dialogs.TripleDialogListener;

/**
 * The camera button of the add-photo dialog (app.ui.DialogClickListener kind 4). As in
 * DialogBuilder, the button shown first answers through onNegative: PermissionDialogListener's
 * camera path (camera and storage permissions, then the capture intent).
 */
public final class CameraClickListener implements DialogInterface.OnClickListener {
    public final TripleDialogListener listener;

    public CameraClickListener(TripleDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is not read, so the same call happens whichever button this listener is
        // attached to.
        listener.onNegative(dialog);
    }
}
