package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import checks.Preconditions;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayDeque;

import permissioncore.PermissionBuilder;
import permissioncore.PermissionContext;
import permissioncore.PermissionListener;

public final class PermissionRequestBuilder extends PermissionBuilder<PermissionRequestBuilder> {

    /**
     * Checks listener and permissions, then opens the permission screen, or grants at once below
     * API 23.
     */
    public final void start() {
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if (Preconditions.isEmpty(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        // Before API 23 permissions are granted at install time, so the listener is told granted
        // without showing any screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }

        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", (CharSequence) null);
        intent.putExtra("deny_message", denyMessage);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("setting_button", settingButton);
        intent.putExtra("denied_dialog_close_text", (CharSequence) deniedDialogCloseText);
        intent.putExtra("rationale_confirm_text", (CharSequence) rationaleConfirmText);
        intent.putExtra("setting_button_text", (CharSequence) null);
        intent.putExtra("screen_orientation", screenOrientation);
        // Needed because the context may not be an activity; starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(262144);

        Context startContext = context;
        PermissionListener permissionListener = listener;
        // The listener travels through a shared static stack rather than the intent, so it is
        // pushed just before the activity starts.
        if (TedPermissionActivity.h0 == null) {
            TedPermissionActivity.h0 = new ArrayDeque<>();
        }
        TedPermissionActivity.h0.push(permissionListener);

        startContext.startActivity(intent);

        String[] requested = permissions;
        Context preferencesContext = PermissionContext.context;
        // Marks each requested permission as asked before, so later calls can tell a first request
        // from a repeat.
        for (String permission : requested) {
            PermissionContext.context.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }
}
