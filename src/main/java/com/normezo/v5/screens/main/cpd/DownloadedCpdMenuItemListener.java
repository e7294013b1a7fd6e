/*
 * Deletes the download shown in DownloadedCpdActivity and closes the screen, handing the deleted
 * id back to the caller.
 */
package com.normezo.v5.screens.main.cpd;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.media.MediaFileCleaner;
import com.normezo.R;
import cpd.CpdEntity;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedCpdMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadedCpdActivity activity;

    public DownloadedCpdMenuItemListener(DownloadedCpdActivity downloadedCpdActivity) {
        this.activity = downloadedCpdActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DownloadedCpdActivity downloadedCpdActivity = this.activity;
        Intrinsics.checkNotNullParameter(downloadedCpdActivity, "this$0");
        if (menuItem.getItemId() == R.id.action_delete) {
            MediaFileCleaner mediaFileCleaner = downloadedCpdActivity.cpdLocalPersistence;
            // The persistence and the cpd must both be set before delete is chosen, or the Kotlin
            // uninitialized-property exception is thrown.
            if (mediaFileCleaner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cpdLocalPersistence");
                throw null;
            }
            CpdEntity cpdEntity = downloadedCpdActivity.cpd;
            if (cpdEntity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cpd");
                throw null;
            }
            mediaFileCleaner.deleteDownload(cpdEntity.id);
            Intent intent = downloadedCpdActivity.getIntent();
            CpdEntity cpdEntity2 = downloadedCpdActivity.cpd;
            if (cpdEntity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cpd");
                throw null;
            }
            // The deleted id goes into the activity's own intent under "cpd_id", which is returned
            // with result code 10 before finish.
            intent.putExtra("cpd_id", cpdEntity2.id);
            downloadedCpdActivity.setResult(10, intent);
            downloadedCpdActivity.finish();
        }
        return true;
    }
}
