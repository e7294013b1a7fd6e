/*
 * Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator of
 * Firebase Crashlytics, which hands finished crash reports to Google's transport and deletes each
 * one once it is sent. The Crashlytics stand-in writes no report (nothing can be sent here), so
 * this one only tells whether a send went through and logs a failed one.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {

    public boolean onReportSendComplete(Task<?> task) {
        if (task.isSuccessful()) {
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                task.getException());
        return false;
    }
}
