/*
 * Keeps the user id, permissions, access token and two dates given when the dialog is built. On a
 * click it passes them to saveToken unchanged. The clicked button index is ignored, so any button
 * wired to this listener saves the token. The id, permissions and token are null-checked at click
 * time rather than in the constructor.
 */
package app.social;

import android.content.DialogInterface;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTokenClickListener implements DialogInterface.OnClickListener {
    public final AnalyticsKeys analyticsKeys;
    public final String userId;
    public final AnalyticsKeys.Permissions permissions;
    public final String accessToken;
    /**
     * Neither date is null-checked, so null dates reach saveToken as they are.
     */
    public final Date firstDate;
    public final Date secondDate;

    public SaveTokenClickListener(AnalyticsKeys analyticsKeys, String str, AnalyticsKeys.Permissions permissions, String str2, Date date, Date date2) {
        this.analyticsKeys = analyticsKeys;
        this.userId = str;
        this.permissions = permissions;
        this.accessToken = str2;
        this.firstDate = date;
        this.secondDate = date2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsKeys analyticsKeys = this.analyticsKeys;
        String str = this.userId;
        AnalyticsKeys.Permissions permissions = this.permissions;
        String str2 = this.accessToken;
        Date date = this.firstDate;
        Date date2 = this.secondDate;
        int i1 = AnalyticsKeys.oAuthProviderWithToken;
        Intrinsics.checkNotNullParameter(analyticsKeys, "this$0");
        Intrinsics.checkNotNullParameter(str, "$userId");
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        Intrinsics.checkNotNullParameter(str2, "$accessToken");
        // A null id, permissions or token throws before this call, so nothing is saved.
        analyticsKeys.saveToken(str, permissions, str2, date, date2);
    }
}
