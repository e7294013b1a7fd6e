/*
 * Dialog button handler that passes the stored list of denied permissions to O0 on the
 * TedPermissionActivity when pressed.
 */
package app.permission2;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayList;
import java.util.List;

public final class RetryPermissionListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    /**
     * The list passed in is kept, not a copy, so later changes to it reach O0.
     */
    public final List deniedPermissions;

    public RetryPermissionListener(TedPermissionActivity activity, ArrayList deniedPermissions) {
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.O0(deniedPermissions);
    }
}
