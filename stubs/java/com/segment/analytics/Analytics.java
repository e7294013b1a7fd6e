/*
 * Stand-in for com.segment.analytics.Analytics, the client of Segment's analytics-android SDK (4.x).
 * The real client sends every call to Segment's servers and loads its destinations from settings
 * that it fetches from them; none can be reached here. This one keeps what the app sets (the
 * identified user's traits, in the SDK's own shared preferences) and logs the calls; it sends
 * nothing. Only the members that the app calls.
 */
package com.segment.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.segment.analytics.integrations.Integration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {

    private static final String TAG = "Analytics";
    static volatile Analytics singleton;

    public final Application application;
    public final String tag;
    public final Traits.Cache traitsCache;
    public final AnalyticsContext analyticsContext;
    final List<Integration.Factory> factories;
    final boolean trackApplicationLifecycleEvents;

    Analytics(Application application, String tag, List<Integration.Factory> factories,
              boolean trackApplicationLifecycleEvents) {
        this.application = application;
        this.tag = tag;
        this.factories = factories;
        this.trackApplicationLifecycleEvents = trackApplicationLifecycleEvents;
        traitsCache = new Traits.Cache(application, tag);
        if (!traitsCache.isSet() || traitsCache.get() == null) {
            traitsCache.set(Traits.create());
        }
        analyticsContext = new AnalyticsContext();
        analyticsContext.setTraits(traitsCache.get());
    }

    static SharedPreferences sharedPreferences(Context context, String tag) {
        return context.getSharedPreferences("analytics-android-" + tag, Context.MODE_PRIVATE);
    }

    /** The global instance; without one set, one is built from the analytics_write_key string. */
    public static Analytics with(Context context) {
        if (singleton == null) {
            synchronized (Analytics.class) {
                if (singleton == null) {
                    int id = context.getResources().getIdentifier(
                            "analytics_write_key", "string", context.getPackageName());
                    String writeKey = id == 0 ? null : context.getString(id);
                    singleton = new Builder(context, writeKey).build();
                }
            }
        }
        return singleton;
    }

    public static void setSingletonInstance(Analytics analytics) {
        synchronized (Analytics.class) {
            if (singleton != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            singleton = analytics;
        }
    }

    /**
     * The SDK throws IllegalArgumentException for a null or empty event name; this stub logs it.
     */
    public void track(String event, Properties properties) {
        Log.d(TAG, "track " + event + " " + properties);
    }

    public void screen(String name, Properties properties) {
        Log.d(TAG, "screen " + name + " " + properties);
    }

    public void screen(String category, String name) {
        Log.d(TAG, "screen " + category + " " + name);
    }

    /** Merges the traits into the stored ones under the user id, as the SDK does. */
    public void identify(String userId, Traits newTraits, Options options) {
        Traits traits = traitsCache.get();
        if (traits == null) {
            traits = Traits.create();
        }
        if (newTraits != null) {
            traits.putAll(newTraits);
        }
        traits.putValue("userId", userId);
        traitsCache.set(traits);
        analyticsContext.setTraits(traits);
        Log.d(TAG, "identify " + userId + " " + traits);
    }

    /** Forgets the identified user: new anonymous traits, as the SDK does. */
    public void reset() {
        sharedPreferences(application, tag).edit().remove("traits-" + tag).apply();
        traitsCache.delete();
        traitsCache.set(Traits.create());
        analyticsContext.setTraits(traitsCache.get());
        runOnMainThread(IntegrationOperation.RESET);
    }

    /**
     * Runs the operation on each device-mode integration. The SDK creates those from the project
     * settings that its server sends; none come here, so none is running.
     */
    public void runOnMainThread(IntegrationOperation operation) {
    }

    public static class Builder {
        private final Application application;
        private final String writeKey;
        private final List<Integration.Factory> factories = new ArrayList<>();
        private boolean trackApplicationLifecycleEvents;

        /**
         * The SDK's Builder also throws when the app lacks the INTERNET permission; this one does
         * not check for it.
         */
        public Builder(Context context, String writeKey) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            if (writeKey == null || writeKey.trim().isEmpty()) {
                throw new IllegalArgumentException("writeKey must not be null or empty.");
            }
            this.application = (Application) context.getApplicationContext();
            this.writeKey = writeKey;
        }

        public Builder use(Integration.Factory factory) {
            if (factory == null) {
                throw new IllegalArgumentException("Factory must not be null.");
            }
            factories.add(factory);
            return this;
        }

        public Builder trackApplicationLifecycleEvents() {
            trackApplicationLifecycleEvents = true;
            return this;
        }

        public Analytics build() {
            return new Analytics(application, writeKey, Collections.unmodifiableList(factories),
                    trackApplicationLifecycleEvents);
        }
    }
}
