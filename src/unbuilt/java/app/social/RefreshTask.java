/*
 * Runnable that calls refresh on the held AnalyticsKeys and holds no other state, so the refresh
 * happens on whichever thread runs it.
 */
package app.social;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTask implements Runnable {
    public final AnalyticsKeys analyticsKeys;

    public RefreshTask(AnalyticsKeys analyticsKeys) {
        this.analyticsKeys = analyticsKeys;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsKeys analyticsKeys = this.analyticsKeys;
        int i = AnalyticsKeys.oAuthProviderWithToken;
        Intrinsics.checkNotNullParameter(analyticsKeys, "this$0");
        analyticsKeys.refresh();
    }
}
