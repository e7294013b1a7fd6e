/*
 * Holds the app context taken from the TedPermission provider and reports whether a single
 * permission still needs granting, with a separate path for the overlay permission.
 */
package app.permission2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import androidx.core.content.ContextCompat;

public final class PermissionContext {

    /**
     * The value is read once, when this class first loads, so the provider context must be set by
     * then.
     */
    @SuppressLint("StaticFieldLeak")
    public static final Context appContext = TedPermissionProvider.context;

    public static boolean isPermissionDenied(String permission) {
        boolean permissionGranted;
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            // Overlays need no runtime grant before API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionGranted = Settings.canDrawOverlays(appContext);
            } else {
                permissionGranted = true;
            }
        } else if (ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        } else {
            permissionGranted = false;
        }
        // The grant result is inverted. For example, a camera permission that checkSelfPermission
        // reports as not granted returns true.
        return !permissionGranted;
    }
}
