/*
 * Dialog button handler that starts the stored intent for a result from the TedPermissionActivity,
 * whichever button was pressed.
 */
package app.permission2;

import android.content.DialogInterface;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

public final class ActivityStartListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final Intent intent;

    public ActivityStartListener(final TedPermissionActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The result comes back to the activity's onActivityResult under request code 30. The
        // dialog and button arguments are not used.
        activity.startActivityForResult(intent, 30);
    }
}
