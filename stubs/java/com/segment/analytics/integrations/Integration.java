/*
 * Stand-in for com.segment.analytics.integrations.Integration of Segment's analytics-android SDK
 * (4.x): a device-mode destination, made by its Factory from the project settings.
 */
package com.segment.analytics.integrations;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;

/**
 * Lacks the SDK's event hooks, such as track and reset.
 */
public abstract class Integration<T> {

    public interface Factory {
        /** Makes the integration from its settings, or returns null when it can't run. */
        Integration<?> create(ValueMap settings, Analytics analytics);

        /** The destination's key in the project settings. */
        String key();
    }
}
