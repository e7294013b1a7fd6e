/*
 * Leanplum push customizer that gives compat-built notifications the app's small icon and primary
 * color. The platform-builder overload leaves its builder untouched.
 */
package app.di

import android.app.Notification
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.leanplum.LeanplumPushNotificationCustomizer
import com.normezo.R
import com.normezo.NormeZo

/**
 * Applies brand icon + color to LeanPlum push notifications.
 */
class NotificationCustomizer(private val app: NormeZo) : LeanplumPushNotificationCustomizer {

    override fun customize(builder: NotificationCompat.Builder?, message: Bundle?) {
        if (builder != null) {
            builder.setSmallIcon(R.drawable.ic_notif)
        }
        // The color is resolved through the app context on every call, and a null builder skips
        // both steps.
        builder?.setColor(ContextCompat.getColor(app, R.color.color_primary))
    }

    override fun customize(
        builder: Notification.Builder?,
        message: Bundle?,
        style: Notification.Style?,
    ) {
        // Only the compat builder is customized.
    }
}
