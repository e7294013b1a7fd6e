/*
 * Passes a dialog's dismissal on to the options fragment's listener through onDismiss, doing
 * nothing when no listener is set at that moment.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final OptionsFragment optionsFragment;

    public DialogDismissListener(OptionsFragment optionsFragment) {
        this.optionsFragment = optionsFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OptionsFragment optionsFragment = this.optionsFragment;
        // Throws if this listener was built with a null fragment, before the listener is looked
        // up.
        Intrinsics.checkNotNullParameter(optionsFragment, "this$0");
        OptionsFragment.OptionsListener listener = optionsFragment.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
