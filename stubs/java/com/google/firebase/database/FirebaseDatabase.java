/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase, the Firebase Realtime Database client.
 * The real database lives on Firebase's servers, which can't be reached here; this one is a small
 * working replacement held in this process: one JSON-like tree (maps keyed in key order, strings,
 * numbers, booleans) that the app writes and reads, with its listeners told on the main thread as
 * the real client tells them. Nothing is kept across runs. Only the members that the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The value at the path, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String name : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(name);
        }
        return node == root && root.isEmpty() ? null : node;
    }

    /** Puts the value at the path (null removes it) and tells the listeners that see it. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        List<Query.Registration> toNotify;
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                // A value set at the root that is not a map leaves the tree empty here, where the
                // real database would hold that value at the root.
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            } else {
                Map<String, Object> node = root;
                for (String name : path.subList(0, path.size() - 1)) {
                    Object next = node.get(name);
                    if (!(next instanceof Map)) {
                        next = new TreeMap<String, Object>();
                        node.put(name, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (value == null) {
                    // A parent left with no children stays as an empty map, so it still reads as
                    // existing; in the real database a location with no children has no value.
                    node.remove(last);
                } else {
                    node.put(last, value);
                }
            }
            toNotify = new ArrayList<>();
            for (Query.Registration registration : registrations) {
                if (overlaps(registration.query.path, path)) {
                    toNotify.add(registration);
                }
            }
        }
        for (Query.Registration registration : toNotify) {
            registration.dispatch();
        }
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }
}
