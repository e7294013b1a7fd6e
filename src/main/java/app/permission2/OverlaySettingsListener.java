/*
 * Dialog button handler that opens the system screen for the draw-over-other-apps permission,
 * aimed at one package, and waits for a result.
 */
package app.permission2;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class OverlaySettingsListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    public OverlaySettingsListener(final TedPermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * The overlay settings action exists only from API 23, which is why the handler is marked for
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The package name comes from an extra on the activity's own launch intent, not from the
        // app context, so the screen targets whatever package the request named.
        final Uri packageUri = Uri.fromParts("package", activity.getIntent().getStringExtra(TedPermissionActivity.EXTRA_PACKAGE_NAME), null);
        final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri);
        // The result comes back under request code 31.
        activity.startActivityForResult(intent, 31);
    }
}
