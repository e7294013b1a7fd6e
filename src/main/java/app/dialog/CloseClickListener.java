/*
 * Forwards a click on the button it is set on to the listener's onPositive, with the clicked
 * dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import app.dialogs.TripleDialogListener;

/**
 * The close button of the add-photo dialog (app.ui.DialogClickListener kind 4). As in
 * DialogBuilder, the dismissing button answers through onPositive (PermissionDialogListener only
 * dismisses there).
 */
public final class CloseClickListener implements DialogInterface.OnClickListener {
    public final TripleDialogListener listener;

    public CloseClickListener(TripleDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so the listener cannot tell which button fired.
        listener.onPositive(dialog);
    }
}
