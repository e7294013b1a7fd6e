/*
 * Opens a CPD item's detail screen on tap, after logging a "cpd_view" analytics event with the
 * item's id. The adapter item's select filter can stop the screen from opening.
 */
package com.normezo.v5.screens.main.cpd;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CpdItemOpenClickListener implements View.OnClickListener {
    public final CpdAdapterItemV3 item;
    public final Context context;

    /**
     * The int is ignored; the context is kept because it both builds and starts the intent.
     */
    public CpdItemOpenClickListener(CpdAdapterItemV3 cpdAdapterItemV3, int i, Context context) {
        this.item = cpdAdapterItemV3;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        CpdAdapterItemV3 cpdAdapterItemV3 = this.item;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(cpdAdapterItemV3, "this$0");
        Pair[] pair = new Pair[1];
        pair[0] = new Pair("cpd_id", cpdAdapterItemV3.getCpdItem().getItemId());
        Analytics.Events.trackEventWithParams("cpd_view", MapsKt.mapOf(pair));
        // With no filter set, the condition is false, so the item is never opened from here.
        CpdAdapterItemV3.SelectFilter selectFilter = cpdAdapterItemV3.getListener();
        // The item is opened only when a listener is set and returns false
        if ((selectFilter == null || selectFilter.shouldSelect(cpdAdapterItemV3.getCpdItem())) ? false : true) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            context.startActivity(CpdItemActivity.IntentFactory.newIntent(cpdAdapterItemV3.getCpdItem().getItemId(), context));
        }
    }
}
