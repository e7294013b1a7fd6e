/*
 * Stand-in for com.segment.analytics.Properties of Segment's analytics-android SDK (4.x): the
 * properties of a track or screen call.
 */
package com.segment.analytics;

public class Properties extends ValueMap {

    @Override
    public Properties putValue(String key, Object value) {
        super.putValue(key, value);
        return this;
    }
}
