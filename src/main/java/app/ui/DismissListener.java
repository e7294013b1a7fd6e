/*
 * Forwards a decision dialog's dismissal to that dialog's listener. The listener is read at
 * dismissal time, so one set after construction is still reached; nothing happens when none is
 * set.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DecisionDialog owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DecisionDialog dialog = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        DecisionDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public DismissListener(DecisionDialog dialog) {
        this.owner = dialog;
    }
}
