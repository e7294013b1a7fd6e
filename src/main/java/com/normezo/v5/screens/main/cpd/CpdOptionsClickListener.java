/*
 * Shows the options popup for a row in CpdListAdapter. The popup holds one delete menu whose click
 * goes to CpdDeleteMenuItemListener, using the same module, holder and adapter.
 */
package com.normezo.v5.screens.main.cpd;

import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse;
import com.normezo.R;

import kotlin.jvm.internal.Intrinsics;

public final class CpdOptionsClickListener implements View.OnClickListener {
    public final CpdListAdapter adapter;
    public final CpdListAdapter.CpdViewHolder holder;
    public final CpdModuleResponse.CpdModuleData item;

    public CpdOptionsClickListener(CpdModuleResponse.CpdModuleData cpdModuleData, CpdListAdapter.CpdViewHolder cpdViewHolder, CpdListAdapter cpdListAdapter) {
        this.adapter = cpdListAdapter;
        this.holder = cpdViewHolder;
        this.item = cpdModuleData;
    }

    @Override
    public final void onClick(View view) {
        CpdListAdapter cpdListAdapter = this.adapter;
        CpdListAdapter.CpdViewHolder cpdViewHolder = this.holder;
        CpdModuleResponse.CpdModuleData cpdModuleData = this.item;
        Intrinsics.checkNotNullParameter(cpdListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(cpdViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(cpdModuleData, "$item");
        // The popup is anchored to the row's own btnOptions button and uses the adapter's context;
        // the cast throws if that view is not an ImageButton.
        PopupMenu popupMenu = new PopupMenu(cpdListAdapter.context, (ImageButton) cpdViewHolder.itemView.findViewById(R.id.btnOptions));
        popupMenu.getMenuInflater().inflate(R.menu.menu_delete_download, popupMenu.getMenu());
        // A new listener is made for each popup, so each delete acts on the module of the row that
        // was tapped.
        popupMenu.setOnMenuItemClickListener(new CpdDeleteMenuItemListener(cpdModuleData, cpdViewHolder, cpdListAdapter));
        popupMenu.show();
    }
}
