/*
 * Stand-in for com.segment.analytics.ValueMap of Segment's analytics-android SDK (4.x): a string-keyed
 * map of event values. Only the members that the app calls.
 */
package com.segment.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ValueMap implements Map<String, Object> {

    private final Map<String, Object> delegate;

    public ValueMap() {
        delegate = new LinkedHashMap<>();
    }

    public ValueMap(Map<String, Object> map) {
        // Copies the map, where the SDK wraps the given map itself and rejects null with
        // IllegalArgumentException.
        delegate = new LinkedHashMap<>(map);
    }

    public ValueMap putValue(String key, Object value) {
        delegate.put(key, value);
        return this;
    }

    public JSONObject toJsonObject() {
        return new JSONObject(delegate);
    }

    @Override public int size() { return delegate.size(); }
    @Override public boolean isEmpty() { return delegate.isEmpty(); }
    @Override public boolean containsKey(Object key) { return delegate.containsKey(key); }
    @Override public boolean containsValue(Object value) { return delegate.containsValue(value); }
    @Override public Object get(Object key) { return delegate.get(key); }
    @Override public Object put(String key, Object value) { return delegate.put(key, value); }
    @Override public Object remove(Object key) { return delegate.remove(key); }
    @Override public void putAll(Map<? extends String, ?> map) { delegate.putAll(map); }
    @Override public void clear() { delegate.clear(); }
    @Override public Set<String> keySet() { return delegate.keySet(); }
    @Override public Collection<Object> values() { return delegate.values(); }
    @Override public Set<Entry<String, Object>> entrySet() { return delegate.entrySet(); }
    @Override public boolean equals(Object o) { return o == this || delegate.equals(o); }
    @Override public int hashCode() { return delegate.hashCode(); }
    @Override public String toString() { return delegate.toString(); }

    /** Keeps one map as JSON in the SDK's shared preferences under a key. */
    public abstract static class Cache<T extends ValueMap> {
        public final SharedPreferences preferences;
        public final String key;

        Cache(Context context, String tag, String key) {
            this.preferences = Analytics.sharedPreferences(context, tag);
            this.key = key;
        }

        abstract T create(Map<String, Object> map);

        /**
         * Reads the preferences on each call, where the SDK keeps the value in memory after the
         * first read. Nested objects and nulls stay JSONObject, JSONArray or JSONObject.NULL here,
         * where the SDK's parser gives maps, lists and null.
         */
        public T get() {
            String json = preferences.getString(key, null);
            if (json == null) {
                return null;
            }
            try {
                JSONObject object = new JSONObject(json);
                Map<String, Object> map = new LinkedHashMap<>();
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    map.put(name, object.opt(name));
                }
                return create(map);
            } catch (org.json.JSONException e) {
                return null;
            }
        }

        public boolean isSet() {
            return preferences.contains(key);
        }

        public void set(T value) {
            preferences.edit().putString(key, value.toJsonObject().toString()).apply();
        }

        public void delete() {
            preferences.edit().remove(key).apply();
        }
    }
}
