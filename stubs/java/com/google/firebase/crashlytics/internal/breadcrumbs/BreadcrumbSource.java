/*
 * Stand-in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource of Firebase
 * Crashlytics: where breadcrumbs come from.
 */
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
