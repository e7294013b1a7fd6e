/*
 * Receives Firebase Cloud Messaging callbacks and passes them on without reading the message
 * content.
 */
package com.normezo.data.service

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.normezo.NormeZo

/**
 * The app's push messages (Firebase Cloud Messaging): each one tells the Updates tab and the main
 * screen's unread badge to load again (NotificationsFragment and MainActivityV2 listen for
 * "pushNotif"); a new token is kept where the login screen keeps it, which the main screen's
 * installation record sends.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // The broadcast is limited to this app's package, and its extras are fixed, so receivers
        // learn only that a message arrived.
        sendBroadcast(Intent("pushNotif").setPackage(packageName).putExtra("pn", "pn"))
    }

    override fun onNewToken(token: String) {
        NormeZo.get(this).component.getLogger().setCountryCode(token)
    }
}
