/*
 * Runs when a SelectionDialog is dismissed. It clears the static shown flag, which all
 * SelectionDialog instances share. It then passes the dismissal on to the dialog's selection
 * listener if one is set; without a listener, only the flag changes.
 */
package app.register;

import android.content.DialogInterface;

import com.normezo.v5.screens.register.SelectionDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionDialogDismissListener implements DialogInterface.OnDismissListener {
    public final SelectionDialog dialog;

    public SelectionDialogDismissListener(SelectionDialog selectionDialog) {
        this.dialog = selectionDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        SelectionDialog selectionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(selectionDialog, "this$0");
        SelectionDialog.shown = false;
        SelectionDialog.OnSelectListener listener = selectionDialog.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
