/*
 * Fetches this app's recorded process exit reasons from ActivityManager; a null package, zero pid
 * and zero limit request every record available.
 */
package com.google.firebase.crashlytics.internal.common;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

public final class ActivityManagerHelper {

    public static List<ApplicationExitInfo> getHistoricalProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
