/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging).
 * Google Play services hands the app's messaging service each push as an intent (action
 * com.google.firebase.MESSAGING_EVENT, the message in its extras) and each new registration token
 * (action com.google.firebase.messaging.NEW_TOKEN, extra "token"); as the real one, this service
 * turns them into onMessageReceived and onNewToken. Nothing here sends it pushes by itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("com.google.firebase.MESSAGING_EVENT".equals(action)) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
