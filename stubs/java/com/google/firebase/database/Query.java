/*
 * Stand-in for com.google.firebase.database.Query of the Firebase Realtime Database client: a
 * location with an ordering and limits, read through listeners. Children are ordered by key.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String endAtKey;
    private final int limitToLast;
    /** orderByChild: children ordered by the number at this child (missing ones first), or null. */
    private final String orderChild;
    /** endAt(double) under orderByChild: the largest value selected, or null. */
    private final Double endAtValue;

    Query(FirebaseDatabase database, List<String> path, String endAtKey, int limitToLast) {
        this(database, path, endAtKey, limitToLast, null, null);
    }

    Query(FirebaseDatabase database, List<String> path, String endAtKey, int limitToLast, String orderChild, Double endAtValue) {
        this.database = database;
        this.path = path;
        this.endAtKey = endAtKey;
        this.limitToLast = limitToLast;
        this.orderChild = orderChild;
        this.endAtValue = endAtValue;
    }

    /**
     * Here orderByKey changes nothing, so after orderByChild the child order stays; the real
     * client throws IllegalArgumentException when a query gets a second orderBy call.
     */
    public Query orderByKey() {
        return this;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, endAtKey, limitToLast, child, endAtValue);
    }

    /**
     * A limit of zero or less means no limit in this stub (see children()); the real client
     * rejects such a limit with IllegalArgumentException.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, endAtKey, limit, orderChild, endAtValue);
    }

    public Query endAt(String key) {
        return new Query(database, path, key, limitToLast, orderChild, endAtValue);
    }

    public Query endAt(double value) {
        return new Query(database, path, endAtKey, limitToLast, orderChild, value);
    }

    /**
     * Only a number counts as an order value here, so a string, boolean or map at the child sorts
     * with the missing ones at the front; the real client orders null, then false, true, numbers,
     * strings and objects.
     */
    private Double orderValue(Object child) {
        Object value = child instanceof Map ? ((Map<?, ?>) child).get(orderChild) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The children that the query selects, in key order. */
    Map<String, Object> children() {
        Map<String, Object> selected = new LinkedHashMap<>();
        Object value = database.read(path);
        if (!(value instanceof Map)) {
            return selected;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            String name = (String) entry.getKey();
            if (orderChild != null) {
                Double order = orderValue(entry.getValue());
                if (endAtValue == null || (order != null && order <= endAtValue)) {
                    entries.add(new java.util.AbstractMap.SimpleEntry<>(name, Values.copy(entry.getValue())));
                }
            } else if (endAtKey == null || name.compareTo(endAtKey) <= 0) {
                entries.add(new java.util.AbstractMap.SimpleEntry<>(name, Values.copy(entry.getValue())));
            }
        }
        if (orderChild != null) {
            entries.sort((a, b) -> {
                Double x = orderValue(a.getValue()), y = orderValue(b.getValue());
                if (x == null || y == null) {
                    return x == null ? (y == null ? a.getKey().compareTo(b.getKey()) : -1) : 1;
                }
                int byValue = Double.compare(x, y);
                return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
            });
        }
        int from = limitToLast > 0 ? Math.max(0, entries.size() - limitToLast) : 0;
        for (Map.Entry<String, Object> entry : entries.subList(from, entries.size())) {
            selected.put(entry.getKey(), entry.getValue());
        }
        return selected;
    }

    DataSnapshot snapshot() {
        if (endAtKey == null && limitToLast == 0 && orderChild == null) {
            return new DataSnapshot(key(), Values.copy(database.read(path)));
        }
        Map<String, Object> children = children();
        return new DataSnapshot(key(), children.isEmpty() ? null : orderChild != null ? children : new TreeMap<>(children));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot();
        database.post(() -> listener.onDataChange(snapshot));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(new Registration(this, listener, null)).dispatch();
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        register(new Registration(this, null, listener)).dispatch();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        unregister(listener);
    }

    private Registration register(Registration registration) {
        synchronized (database) {
            database.registrations.add(registration);
        }
        return registration;
    }

    private void unregister(Object listener) {
        synchronized (database) {
            for (Iterator<Registration> it = database.registrations.iterator(); it.hasNext(); ) {
                Registration registration = it.next();
                if (registration.query.path.equals(path)
                        && (registration.valueListener == listener || registration.childListener == listener)) {
                    registration.removed = true;
                    it.remove();
                }
            }
        }
    }

    /** One listener on one query; a child listener is told what changed since it last looked. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        private Map<String, Object> seen = new LinkedHashMap<>();
        volatile boolean removed;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        Registration dispatch() {
            if (valueListener != null) {
                DataSnapshot snapshot = query.snapshot();
                query.database.post(() -> {
                    if (!removed) {
                        valueListener.onDataChange(snapshot);
                    }
                });
                return this;
            }
            Map<String, Object> now = query.children();
            Map<String, Object> before;
            synchronized (this) {
                before = seen;
                seen = now;
            }
            query.database.post(() -> {
                String previous = null;
                for (Map.Entry<String, Object> entry : before.entrySet()) {
                    if (!removed && !now.containsKey(entry.getKey())) {
                        childListener.onChildRemoved(new DataSnapshot(entry.getKey(), entry.getValue()));
                    }
                }
                for (Map.Entry<String, Object> entry : now.entrySet()) {
                    DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                    if (removed) {
                        return;
                    } else if (!before.containsKey(entry.getKey())) {
                        childListener.onChildAdded(snapshot, previous);
                    } else if (!before.get(entry.getKey()).equals(entry.getValue())) {
                        childListener.onChildChanged(snapshot, previous);
                    }
                    previous = entry.getKey();
                }
            });
            return this;
        }
    }
}
