/*
 * Forwards the dismissal of the save-or-discard dialog to its ProfileEditListener; when no
 * listener is set, the dismissal is ignored.
 */
package app.profile.edit;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    public final SaveOrDiscardDialog owner;

    public DismissCallbackListener(SaveOrDiscardDialog saveOrDiscardDialog) {
        owner = saveOrDiscardDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SaveOrDiscardDialog.ProfileEditListener listener = owner.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
