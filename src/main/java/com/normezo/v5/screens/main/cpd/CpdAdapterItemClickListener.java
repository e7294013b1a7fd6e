/*
 * Handles a tap on a CPD list item: it logs a "cpd_view" event with the item's id, then passes the
 * item to the adapter item's select listener.
 */
package com.normezo.v5.screens.main.cpd;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CpdAdapterItemClickListener implements View.OnClickListener {
    public final CpdAdapterItem item;

    /**
     * Only the item is kept; the int and the context are taken but not stored.
     */
    public CpdAdapterItemClickListener(CpdAdapterItem cpdAdapterItem, int i, Context context) {
        this.item = cpdAdapterItem;
    }

    @Override
    public final void onClick(View view) {
        CpdAdapterItem cpdAdapterItem = this.item;
        Intrinsics.checkNotNullParameter(cpdAdapterItem, "this$0");
        Pair[] pair = new Pair[1];
        pair[0] = new Pair("cpd_id", cpdAdapterItem.getCpdItem().getItemId());
        Analytics.Events.trackEventWithParams("cpd_view", MapsKt.mapOf(pair));
        CpdAdapterItem.OnSelectListener onSelectListener = cpdAdapterItem.getListener();
        // With no listener set, a tap only logs the event.
        if (onSelectListener != null) {
            onSelectListener.onSelect(cpdAdapterItem.getCpdItem());
        }
    }
}
