/*
 * Stand-in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler of Firebase
 * Crashlytics: takes the breadcrumbs (recent analytics events) that go with a crash report.
 */
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
