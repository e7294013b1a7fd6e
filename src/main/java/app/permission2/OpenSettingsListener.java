/*
 * Dialog button handler that opens the system app-details settings screen for this app and waits
 * for a result from it.
 */
package app.permission2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    public OpenSettingsListener(final TedPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The data URI is "package:" followed by the package name of the shared app context. The
        // result reaches the activity under request code 2000.
        activity.startActivityForResult(
                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                        Uri.parse(new StringBuilder("package:")
                                .append(PermissionContext.appContext.getPackageName()).toString())
                ),
                2000
        );
    }
}
