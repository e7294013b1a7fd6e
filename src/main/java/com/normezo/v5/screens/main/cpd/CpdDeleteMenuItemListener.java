/*
 * Handles the delete choice in a CPD row's options popup. CpdOptionsClickListener builds it with
 * the module, the row's holder and the adapter.
 */
package com.normezo.v5.screens.main.cpd;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse;
import com.normezo.R;

import kotlin.jvm.internal.Intrinsics;

public final class CpdDeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final CpdListAdapter adapter;
    public final CpdModuleResponse.CpdModuleData item;
    public final CpdListAdapter.CpdViewHolder holder;

    public CpdDeleteMenuItemListener(CpdModuleResponse.CpdModuleData cpdModuleData, CpdListAdapter.CpdViewHolder cpdViewHolder, CpdListAdapter cpdListAdapter) {
        this.adapter = cpdListAdapter;
        this.item = cpdModuleData;
        this.holder = cpdViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CpdListAdapter cpdListAdapter = this.adapter;
        CpdModuleResponse.CpdModuleData cpdModuleData = this.item;
        CpdListAdapter.CpdViewHolder cpdViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(cpdListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(cpdModuleData, "$item");
        Intrinsics.checkNotNullParameter(cpdViewHolder, "$holder");
        // Only the delete action does anything: it removes the download through the adapter's
        // persistence, redraws that row's downloaded state, then refreshes the whole list.
        if (menuItem.getItemId() == R.id.action_delete) {
            cpdListAdapter.persistence.deleteDownload(cpdModuleData.getId());
            cpdListAdapter.bindDownloadedState(cpdViewHolder, cpdModuleData);
            cpdListAdapter.notifyDataSetChanged();
        }
        // True is returned for every menu item, so the click counts as handled even when it is not
        // delete.
        return true;
    }
}
