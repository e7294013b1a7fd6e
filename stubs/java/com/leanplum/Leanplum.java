/*
 * Stand-in for com.leanplum.Leanplum, the entry point of the Leanplum SDK (in-app messages, push
 * and A/B variables). The real SDK registers the device and user with Leanplum's servers and loads
 * variables and messages from them; none can be reached here, so this one only logs the calls and
 * does no network work. Only the members that the app calls.
 */
package com.leanplum;

import android.content.Context;
import android.util.Log;

public class Leanplum {

    private static final String TAG = "Leanplum";

    public static void setApplicationContext(Context context) {
    }

    public static void setAppIdForDevelopmentMode(String appId, String accessKey) {
        Log.d(TAG, "development app " + appId);
    }

    public static void setAppIdForProductionMode(String appId, String accessKey) {
        Log.d(TAG, "production app " + appId);
    }

    public static void start(Context context) {
        Log.d(TAG, "start");
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public static void clearUserContent() {
        Log.d(TAG, "clearUserContent");
    }
}
