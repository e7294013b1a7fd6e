/*
 * Runs one of several deferred actions chosen by taskType. Task 1 logs a named event with its
 * Bundle of parameters through a new EventLogger, built on the Facebook SDK's application context.
 * Any value other than 0 and 1 tells a JobService that a job has finished. The Bundle and String
 * constructor is a shortcut that fixes taskType to 1.
 */
package app.screens.callbacks2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Collections;

import app.analytics.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTaskRunnable implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;

    public BackgroundTaskRunnable(int taskType, Object first, Object second) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }

    /**
     * The Bundle goes into first and the name into second, the order in which case 1 reads them
     * back.
     */
    public BackgroundTaskRunnable(Bundle bundle, String s) {
        this.taskType = 1;
        this.second = s;
        this.first = bundle;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((CursorResultHandler) this.first).getClass();

                Collections.emptyList();

                throw null;
            case 1:
                String eventName = (String) this.second;
                Bundle parameters = (Bundle) this.first;
                // A null name or parameters throw here, before any context is fetched or any event
                // is logged.
                Intrinsics.checkNotNullParameter(eventName, "$eventName");
                Intrinsics.checkNotNullParameter(parameters, "$parameters");
                Context appContext = FacebookSdk.getApplicationContext();
                Intrinsics.checkNotNullParameter(appContext, "context");
                new EventLogger(appContext, null).logEvent(eventName, parameters);
                return;
            default:
                JobService service = (JobInfoSchedulerService) this.first;
                JobParameters parameters2 = (JobParameters) this.second;
                int serviceConstant = JobInfoSchedulerService.z;
                // Passing false for wantsReschedule tells the system the job is done and should
                // not be retried.
                service.jobFinished(parameters2, false);
                return;
        }
    }
}
