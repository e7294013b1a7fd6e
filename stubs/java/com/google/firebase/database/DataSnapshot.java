/*
 * Stand-in for com.google.firebase.database.DataSnapshot of the Firebase Realtime Database client:
 * the value at one location when it was read (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The value: a Map, List, String, Long, Double or Boolean, or null where there is none. */
    public Object getValue() {
        return value;
    }

    /** The value read into an object of the class, field by field, or null where there is none. */
    public <T> T getValue(Class<T> valueType) {
        // This goes through Values.gson, unlike the real client, which maps through public getters
        // and setters and honours @PropertyName and @Exclude.
        return value == null ? null : Values.gson.fromJson(Values.gson.toJsonTree(value), valueType);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String name : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }

    public boolean exists() {
        return value != null;
    }

    /** The children, in the order the query selected them (key order otherwise). */
    public Iterable<DataSnapshot> getChildren() {
        java.util.List<DataSnapshot> children = new java.util.ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }
}
