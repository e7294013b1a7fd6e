/*
 * Stand-in for com.leanplum.LeanplumPushService of the Leanplum SDK (push messages through FCM).
 * No push arrives here, as there is no push service to register with, so the activity to open and
 * the customizer are not used.
 */
package com.leanplum;

public class LeanplumPushService {

    public static void setDefaultCallbackClass(Class<?> callbackClass) {
    }

    public static void setCustomizer(LeanplumPushNotificationCustomizer customizer) {
    }
}
