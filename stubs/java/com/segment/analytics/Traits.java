/*
 * Stand-in for com.segment.analytics.Traits of Segment's analytics-android SDK (4.x): the traits of
 * the identified user, kept like the SDK keeps them in its shared preferences.
 */
package com.segment.analytics;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class Traits extends ValueMap {

    public Traits() {
    }

    Traits(Map<String, Object> map) {
        super(map);
    }

    /** A new set of traits carrying a fresh anonymous id, as the SDK makes on reset. */
    public static Traits create() {
        Traits traits = new Traits();
        traits.putValue("anonymousId", UUID.randomUUID().toString());
        return traits;
    }

    public String userId() {
        Object id = get("userId");
        return id == null ? null : id.toString();
    }

    @Override
    public Traits putValue(String key, Object value) {
        super.putValue(key, value);
        return this;
    }

    public static class Cache extends ValueMap.Cache<Traits> {
        Cache(Context context, String tag) {
            super(context, tag, "traits-" + tag);
        }

        @Override
        Traits create(Map<String, Object> map) {
            return new Traits(map);
        }
    }
}
