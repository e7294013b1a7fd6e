/*
 * Stand-in for com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger of Firebase
 * Crashlytics: logs Crashlytics' own events to Firebase Analytics.
 */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
