/*
 * Starts a runtime-permission request through TedPermission. start checks that a listener and at
 * least one permission were set, grants at once on Android versions before 6.0, and otherwise
 * launches TedPermissionActivity with the settings packed into intent extras. After launch it
 * marks each requested permission as already asked in private shared preferences.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gun0912.tedpermission.util.ObjectUtils;

import com.gun0912.tedpermission.TedPermissionActivity;

import app.permission2.PermissionBuilder;
import app.permission2.PermissionContext;

public final class PermissionRequestBuilder extends PermissionBuilder<PermissionRequestBuilder> {

    public final void start() {
        // Both checks throw IllegalArgumentException, so setPermissionListener and setPermissions
        // must be called on the builder before start.
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if (ObjectUtils.isEmpty(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        // Before API 23 permissions are granted at install time, so the listener is told they are
        // granted without any UI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }

        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", (CharSequence) null);
        // The inherited rationale is sent as the deny message, while both titles and the rationale
        // message stay null.
        intent.putExtra("deny_message", rationale);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("setting_button", showRationaleAlways);
        intent.putExtra("denied_dialog_close_text", (CharSequence) closeText);
        intent.putExtra("rationale_confirm_text", (CharSequence) confirmText);
        intent.putExtra("setting_button_text", (CharSequence) null);
        intent.putExtra("screen_orientation", android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // NEW_TASK lets the activity start from a context that is not an Activity; NO_USER_ACTION
        // keeps the launch from counting as the user leaving the current screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // The listener travels through the library's shared static stack rather than the intent:
        // TedPermissionActivity.startActivity pushes it just before the activity starts.
        TedPermissionActivity.startActivity(context, intent, listener);

        String[] requested = permissions;
        Context preferencesContext = PermissionContext.appContext;
        // Each permission gets its own flag; for example, android.permission.CAMERA is stored as
        // IS_FIRST_REQUEST_android.permission.CAMERA = false. This uses the static
        // PermissionContext.appContext, not the builder's context, so that field must be set
        // first.
        for (String permission : requested) {
            PermissionContext.appContext.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }
}
