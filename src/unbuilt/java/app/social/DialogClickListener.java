/*
 * Handles a dialog button by rebuilding the content view with buildView(false) and putting it into
 * the dialog, if one exists, and then restarting the pending request, if one exists.
 */
package app.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final AnalyticsKeys analyticsKeys;

    public DialogClickListener(AnalyticsKeys analyticsKeys) {
        this.analyticsKeys = analyticsKeys;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsKeys analyticsKeys = this.analyticsKeys;
        int i1 = AnalyticsKeys.oAuthProviderWithToken;
        Intrinsics.checkNotNullParameter(analyticsKeys, "this$0");
        View buildView = analyticsKeys.buildView(false);
        Dialog dialog = analyticsKeys.dialog;
        // When there is no dialog, the view is built but not shown.
        if (dialog != null) {
            dialog.setContentView(buildView);
        }
        GraphRequests.Request request = analyticsKeys.pendingRequest;
        // With no pending request, only the content view changes.
        if (request != null) {
            analyticsKeys.startRequest(request);
        }
    }
}
