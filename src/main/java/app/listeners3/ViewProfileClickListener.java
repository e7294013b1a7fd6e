/*
 * Click handler from the more tab that opens the profile screen for a fixed user id. It logs a
 * view_profile analytics event with the given parameters just before starting the screen.
 */
package app.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;

import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;

import java.util.HashMap;

import com.normezo.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewProfileClickListener implements View.OnClickListener {

    public final MoreFragment fragment;
    public final int userId;
    public final HashMap analyticsParams;
    public final BaseActivity hostActivity;

    public ViewProfileClickListener(MoreFragment fragment, int userId, HashMap analyticsParams, BaseActivity hostActivity) {
        this.fragment = fragment;
        this.userId = userId;
        this.analyticsParams = analyticsParams;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = MoreFragment.DEFAULT_INDEX;
        MoreFragment moreTab = this.fragment;
        int profileUserId = this.userId;
        HashMap analyticsParam = this.analyticsParams;
        Context activity = this.hostActivity;
        // Each captured value is checked first, so a null fragment, parameter map or activity
        // throws before any event is logged.
        Intrinsics.checkNotNullParameter(moreTab, "this$0");
        Intrinsics.checkNotNullParameter(analyticsParam, "$analyticsParam");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        int j = ViewProfileActivity.DEFAULT_VALUE;
        // The intent is built from the fragment's context, which throws IllegalStateException when
        // the fragment is detached, but it is started from the host activity.
        Intent intent = ViewProfileActivity.ProfileActivityLauncher.createIntent(profileUserId, moreTab.requireContext());
        Analytics.Events.trackEventWithParams("view_profile", analyticsParam);
        activity.startActivity(intent);
    }
}
