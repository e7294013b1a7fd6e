/*
 * Handles the three buttons of a photo-source dialog. Positive only dismisses. Negative secures
 * camera and storage access before the camera callback, and neutral secures storage access before
 * the storage callback. Each requesting path checks current grants first. When nothing is missing,
 * or the device is below API 23, it dismisses and calls back at once. Otherwise it asks through
 * PhotoIntentHelper and acts only when the denied list comes back empty.
 */
package app.permissions

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.normezo.view.activity.BaseActivity
import app.dialogs.TripleDialogListener

/**
 * Listener for permission request dialogs with three actions:
 * - Positive: Dismiss without requesting
 * - Negative: Request camera + storage permission
 * - Neutral: Request storage permission only
 *
 * Callbacks are triggered when permissions are granted or if no permission is needed.
 */
class PermissionDialogListener(
    private val activity: BaseActivity,
    private val helper: PhotoIntentHelper,
    private val cameraCallback: () -> Unit,
    private val storageCallback: () -> Unit,
) : TripleDialogListener {

    override fun onPositive(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onNegative(dialog: DialogInterface) {
        // isReady is true when no request is needed. Below Marshmallow the runtime checks are
        // skipped; otherwise all three permissions must already be granted. A single denied one
        // sends the full list of three to the request.
        val isReady = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)
        ) {
            val permissions = listOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
            )
            PhotoIntentHelper.requestPermissions(
                helper, activity, permissions
            ) {
                // An empty denied list means every requested permission was granted. On any denial
                // the dialog stays open and no callback runs.
                if (it.isEmpty()) {
                    dialog.dismiss()
                    cameraCallback()
                }
            }
            // Returning false keeps the immediate branch below from firing as well, leaving
            // completion to the result lambda.
            false
        } else {
            true
        }
        if (isReady) {
            dialog.dismiss()
            cameraCallback()
        }
    }

    override fun onNeutral(dialog: DialogInterface) {
        // Same flow as onNegative without the camera permission. For example, storage granted but
        // camera denied still counts as ready here.
        val isReady = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)
        ) {
            val permissions = listOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
            )
            PhotoIntentHelper.requestPermissions(
                helper, activity, permissions
            ) {
                if (it.isEmpty()) {
                    dialog.dismiss()
                    storageCallback()
                }
            }
            false
        } else {
            true
        }
        if (isReady) {
            dialog.dismiss()
            storageCallback()
        }
    }
}
