/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase). The
 * real client uploads events to Google's servers, which can't be reached here; this one sends
 * nothing. Only the members that the app calls.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // Only logs the switch, where the real client also keeps the setting across app launches.
        Log.d("FA", "analytics collection " + (enabled ? "enabled" : "disabled"));
    }
}
