/*
 * Relays the dismissal of a GroupSelectionDialog to that dialog's selection listener by calling
 * onDismiss, and does nothing when no listener is set.
 */
package app.groups3;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {


    public DialogDismissListener(GroupSelectionDialog groupSelectionDialog){
        owner = groupSelectionDialog;
    }

    public final GroupSelectionDialog owner;
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        GroupSelectionDialog dialog = owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The listener is read at dismissal time, so a listener attached after construction is
        // still notified.
        GroupSelectionDialog.GroupSelectionListener groupSelectionListener = dialog.listener;
        if (groupSelectionListener == null) {
            return;
        }
        groupSelectionListener.onDismiss();
    }
}
