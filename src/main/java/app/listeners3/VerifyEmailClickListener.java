/*
 * Click handler that logs a profile_verify_email event on every click. It asks the more tab for a
 * verification code only while the tab holds no email verification dialog.
 */
package app.listeners3;

import android.view.View;

import com.normezo.v5.screens.main.others.MoreFragment;

import app.analytics.Analytics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyEmailClickListener implements View.OnClickListener {

    public final HashMap analyticsParams;
    public final MoreFragment fragment;

    public VerifyEmailClickListener(HashMap analyticsParams, MoreFragment fragment) {
        this.analyticsParams = analyticsParams;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HashMap analyticsParam = this.analyticsParams;
        MoreFragment moreTab = this.fragment;
        int i = MoreFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(analyticsParam, "$analyticsParam");
        Intrinsics.checkNotNullParameter(moreTab, "this$0");
        Analytics.Events.trackEventWithParams("profile_verify_email", analyticsParam);
        // While the fragment still holds a dialog, further clicks log the event but make no new
        // request.
        if (moreTab.emailVerificationDialog == null) {
            moreTab.requestVerificationCode(false);
        }
    }
}
