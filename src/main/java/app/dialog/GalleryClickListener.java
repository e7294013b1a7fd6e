/*
 * Forwards a click on its button to the listener's onNeutral with the clicked dialog, ignoring the
 * button index.
 */
package app.dialog;

import android.content.DialogInterface;

import app.dialogs.TripleDialogListener;

/**
 * The gallery (neutral) button of the add-photo dialog (app.ui.DialogClickListener kind 4):
 * PermissionDialogListener's storage-only path, then the picker.
 */
public final class GalleryClickListener implements DialogInterface.OnClickListener {
    public final TripleDialogListener listener;

    public GalleryClickListener(TripleDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No other listener method is called, whatever button carries this listener.
        listener.onNeutral(dialog);
    }
}
