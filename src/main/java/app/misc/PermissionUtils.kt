/*
 * Reports whether a permission is held: before Android M it always returns true, otherwise
 * ContextCompat.checkSelfPermission decides, and a null permission then throws
 * NullPointerException.
 */
package app.misc

import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {
    @TargetApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun hasPermission(activity: Activity, permission: String?): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(activity, permission!!) == PackageManager.PERMISSION_GRANTED)
    }
}
