/*
 * When the user type dialog closes, its current selection is read through getSelectedUserTypes and
 * handed to the selection listener, if one is set; with none, the dismissal only closes the
 * dialog.
 */
package app.profile.edit;

import android.content.DialogInterface;

public final class PrivacyDismissListener implements DialogInterface.OnDismissListener {

    public final UserTypeDialog owner;

    public PrivacyDismissListener(UserTypeDialog userTypeDialog) {
        owner = userTypeDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UserTypeDialog userTypeDialog = owner;
        UserTypeDialog.SelectionListener selectionListener = userTypeDialog.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(userTypeDialog.getSelectedUserTypes());
        }
    }
}
