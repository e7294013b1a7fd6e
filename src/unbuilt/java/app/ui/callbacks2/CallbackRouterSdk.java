/*
 * Gathers four unrelated single-method roles over one target field, each casting target to the
 * type its role needs. The roles are getting the helper's writable database, reporting a stored
 * playback error to a player listener, registering a breadcrumb handler with the analytics proxy,
 * and storing a provided native component. Only the role that matches what target holds can
 * succeed; the others throw ClassCastException.
 */
package app.ui.callbacks2;

// SDK internals that the shrinker merged into CallbackRouter: datatransport's event-store database producer (SchemaManager), an ExoPlayer listener invocation, Crashlytics' breadcrumb source (AnalyticsDeferredProxy) and its NDK native-component handler, under shrunk names. No app code builds CallbackRouter for these roles; moved here verbatim out of CallbackRouter so that it can compile; left out of the build.

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import inject.DeferredValue;
import inject.ValueProvider;

import nativecrash.NativeComponentProxy;

import ndk.NativeComponent;

import persistence.EventDatabase;
import persistence.EventDatabaseHelper;

    /*
     * EventDatabase.Producer.
     */

    @Override
    public Object getDatabase() {
        // Each call asks the helper for its writable database; the target must be an
        // EventDatabaseHelper.
        return ((EventDatabaseHelper) target).getWritableDatabase();
    }

    /*
     * Player listener invocation: reports the playback error.
     */

    @Override
    public void d(com.google.android.exoplayer2.g_2.c_2 eventListener) {
        // The error comes from target, so every listener this is invoked for receives the same
        // error.
        eventListener.r((ExoPlaybackException) target);
    }

    /*
     * BreadcrumbSource.
     */

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // The proxy and the handler are passed unchanged to the static AnalyticsDeferredProxy.c.
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) target, breadcrumbHandler);
    }

    /*
     * DeferredValue.Handler: stores the provided native component.
     */

    @Override
    public void handle(ValueProvider provider) {
        ((NativeComponentProxy) target).availableComponent.set((NativeComponent) provider.get());
    }

