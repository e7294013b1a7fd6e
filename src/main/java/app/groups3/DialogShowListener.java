/*
 * On each showing of a GroupSelectionDialog, records the screen_group_list screen view and then
 * calls the dialog listener's onCancel, skipping that call when no listener is set.
 */
package app.groups3;

import android.content.Context;
import android.content.DialogInterface;

import app.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {

        public DialogShowListener(GroupSelectionDialog dialog){
            owner = dialog;
        }

        public final GroupSelectionDialog owner;

    @Override
    public final void onShow(DialogInterface dialog) {
        GroupSelectionDialog dialogPrev = owner;
        Intrinsics.checkNotNullParameter(dialogPrev, "this$0");
        Context context = Analytics.context;
        // Analytics.context must already be set. Otherwise the method throws
        // UninitializedPropertyAccessException before tracking anything or calling the listener.
        if (context != null) {
            // Tracking comes before the listener lookup, so the screen view is recorded even when
            // no listener is attached.
            Analytics.Events.INSTANCE.trackScreen("screen_group_list");
            GroupSelectionDialog.GroupSelectionListener groupSelectionListener = dialogPrev.listener;
            if (groupSelectionListener == null) {
                return;
            }
            groupSelectionListener.onCancel();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
