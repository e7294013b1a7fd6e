/*
 * Adapts an AnalyticsEngine to the AnalyticsApi interface. Plain reads, such as the timestamp, the
 * user properties and the property limit, call the engine directly. Writes, such as logging
 * events, setting the user id or default parameters, and clearing data, are posted to the engine
 * as tasks through execute. The string reads post a task that holds a ResultWaiter and then call
 * getResult with a wait bound, so what they return depends on what the waiter yields within that
 * bound.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.AnalyticsEngine;
import measurement.ClearUserTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetGmpAppIdTask;
import measurement.GetScreenClassTask;
import measurement.GetScreenNameTask;
import measurement.LogEventTask;
import measurement.LogEventTask2;
import measurement.ResultWaiter;
import measurement.SetDefaultParamsTask;
import measurement.SetUserIdTask;

import measurementapi.AnalyticsApi;

public final class AnalyticsBridge implements AnalyticsApi {

    public final AnalyticsEngine appMeasurement;

    public AnalyticsBridge(AnalyticsEngine engine) {
        super();
        this.appMeasurement = engine;
    }

    @Override
    public final long getTimestamp() {
        return this.appMeasurement.getTimestamp();
    }

    @Override
    public final List getConditionalUserProperties(String conditionalUserProperty, String prefix) {
        return this.appMeasurement.getConditionalUserProperties(conditionalUserProperty, prefix);
    }

    @Override
    public final Map getUserProperties(String conditionId, String prefix, boolean incoming) {
        return this.appMeasurement.getUserProperties(conditionId, prefix, incoming);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        // The task is given the same engine it is submitted to, so its work runs against that
        // engine.
        SetDefaultParamsTask setDefaultParamsTask = new SetDefaultParamsTask(appMeasurement, bundle);
        appMeasurement.execute(setDefaultParamsTask);
    }

    @Override
    public final String getAppInstanceId() {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        // The app instance id waits with a bound of 50, a tenth of the 500 used by the other
        // string reads.
        ResultWaiter resultWaiter = new ResultWaiter();
        appMeasurement.execute(new GetAppInstanceIdTask(appMeasurement, resultWaiter));
        return resultWaiter.getResult(50L);
    }

    @Override
    public final void logEventInternal(String key, String eventName, Bundle bundle) {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        boolean flag = true;
        // Unlike logEvent, which builds a LogEventTask2 with no flag, this builds a LogEventTask
        // with the flag fixed to true.
        LogEventTask logEventTask = new LogEventTask(appMeasurement, key, eventName, bundle, flag);
        this.appMeasurement.execute(logEventTask);
    }

    @Override
    public final String getGmpAppId() {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        ResultWaiter resultWaiter = new ResultWaiter();
        appMeasurement.execute(new GetGmpAppIdTask(appMeasurement, resultWaiter));
        return resultWaiter.getResult(500L);
    }

    @Override
    public final void logEvent(String key, String eventName, Bundle bundle) {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        LogEventTask2 logEventTask2 = new LogEventTask2(appMeasurement, key, eventName, bundle);
        this.appMeasurement.execute(logEventTask2);
    }

    @Override
    public final String getCurrentScreenName() {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        ResultWaiter resultWaiter = new ResultWaiter();
        appMeasurement.execute(new GetScreenNameTask(appMeasurement, resultWaiter));
        // Screen name and screen class use the same wait pattern and bound as getGmpAppId.
        return resultWaiter.getResult(500L);
    }

    @Override
    public final void resetAnalyticsData(String tag) {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        // The tag is handed to the clearing task unchanged.
        ClearUserTask clearUserTask = new ClearUserTask(appMeasurement, tag);
        this.appMeasurement.execute(clearUserTask);
    }

    @Override
    public final int getMaxUserProperties(String eventName) {
        // Returns the engine's answer directly; no task or waiting is involved.
        return this.appMeasurement.getMaxUserProperties(eventName);
    }

    @Override
    public final String getCurrentScreenClass() {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        ResultWaiter resultWaiter = new ResultWaiter();
        appMeasurement.execute(new GetScreenClassTask(appMeasurement, resultWaiter));
        return resultWaiter.getResult(500L);
    }

    @Override
    public final void setUserId(String id) {
        AnalyticsEngine appMeasurement = this.appMeasurement;
        // The id is passed to the task as given, null included.
        SetUserIdTask setUserIdTask = new SetUserIdTask(appMeasurement, id);
        this.appMeasurement.execute(setUserIdTask);
    }
}
