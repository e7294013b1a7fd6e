/*
 * Dialog button handler that calls N0 with false on the TedPermissionActivity. It ignores which
 * button was pressed and which dialog sent it.
 */
package app.permission2;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class DenyPermissionListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    public DenyPermissionListener(final TedPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.N0(false);
    }
}
