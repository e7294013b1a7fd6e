/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage: one push message, as
 * FirebaseMessagingService builds it from the intent that delivers it (its extras).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }
}
