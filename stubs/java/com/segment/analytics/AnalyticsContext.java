/*
 * Stand-in for com.segment.analytics.AnalyticsContext of Segment's analytics-android SDK (4.x): the
 * context sent with every call, here just the current traits.
 */
package com.segment.analytics;

public class AnalyticsContext extends ValueMap {

    /**
     * Casts the stored value, where the SDK also turns a plain map under this key into Traits.
     */
    public Traits traits() {
        return (Traits) get("traits");
    }

    public void setTraits(Traits traits) {
        put("traits", traits);
    }
}
