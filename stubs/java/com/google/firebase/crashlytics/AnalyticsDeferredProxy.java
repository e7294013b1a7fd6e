/*
 * Stand-in for com.google.firebase.crashlytics.AnalyticsDeferredProxy of Firebase Crashlytics, which
 * joins Crashlytics to Firebase Analytics once Analytics is there: Analytics events become crash
 * breadcrumbs, and Crashlytics logs its own events to Analytics. The Analytics stand-in records no
 * events, so no breadcrumb comes and Crashlytics' events are dropped, as the real proxy drops them
 * when Analytics is missing.
 */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public class AnalyticsDeferredProxy {

    public BreadcrumbSource getDeferredBreadcrumbSource() {
        return handler -> {
        };
    }

    public AnalyticsEventLogger getAnalyticsEventLogger() {
        return (name, params) -> {
        };
    }
}
