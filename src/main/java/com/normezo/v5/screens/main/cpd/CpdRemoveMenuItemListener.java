/*
 * Handles the delete choice in the popup for a DownloadedCpdAdapter row. It deletes the download
 * through the adapter's handler, then takes the matching entry out of the adapter's list.
 */
package com.normezo.v5.screens.main.cpd;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.normezo.R;
import cpd.CpdEntity;
import kotlin.jvm.internal.Intrinsics;

public final class CpdRemoveMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadedCpdAdapter adapter;
    public final CpdEntity item;

    public CpdRemoveMenuItemListener(DownloadedCpdAdapter downloadedCpdAdapter, CpdEntity cpdEntity) {
        this.adapter = downloadedCpdAdapter;
        this.item = cpdEntity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DownloadedCpdAdapter downloadedCpdAdapter = this.adapter;
        CpdEntity cpdEntity = this.item;
        Intrinsics.checkNotNullParameter(downloadedCpdAdapter, "this$0");
        if (menuItem.getItemId() == R.id.action_delete) {
            downloadedCpdAdapter.handler.deleteDownload(cpdEntity.id);
            int cpdId = cpdEntity.id;
            int size = downloadedCpdAdapter.items.size();
            int index = 0;
            // A linear search for the first entry with the deleted id. For ids [4, 7, 9] and cpdId
            // 7, index 1 is removed and the loop stops; if no id matches, index becomes -1.
            while (true) {
                if (index < size) {
                    if (downloadedCpdAdapter.items.get(index).id == cpdId) {
                        downloadedCpdAdapter.items.remove(index);
                        break;
                    }
                    index++;
                } else {
                    index = -1;
                    break;
                }
            }
            // The list is refreshed and the remove callback fired only when an entry was removed.
            // The download is deleted either way.
            if (index >= 0) {
                downloadedCpdAdapter.notifyDataSetChanged();
                downloadedCpdAdapter.listener.onItemRemoved();
            }
        }
        return true;
    }
}
