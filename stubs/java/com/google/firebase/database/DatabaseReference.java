/*
 * Stand-in for com.google.firebase.database.DatabaseReference of the Firebase Realtime Database
 * client: a location in the tree of FirebaseDatabase (see there) that the app reads and writes.
 */
package com.google.firebase.database;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public String getKey() {
        return key();
    }

    /** The location at the relative path ("a/b" goes two levels down). */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) {
                childPath.add(name);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * A new child location under a unique key. Keys start with the time in milliseconds, so later
     * keys sort after earlier ones, as the real client's do.
     */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        StringBuilder key = new StringBuilder();
        synchronized (DatabaseReference.class) {
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            long time = now;
            char[] timeChars = new char[8];
            for (int i = 7; i >= 0; i--) {
                timeChars[i] = PUSH_CHARS.charAt((int) (time % 64));
                time /= 64;
            }
            key.append(timeChars);
            // Both give 20 characters, but on a repeated millisecond the real client bumps its 12
            // random characters, while this puts a two-character counter ahead of 10 random ones.
            for (int shift = 6; shift >= 0; shift -= 6) {
                key.append(PUSH_CHARS.charAt((pushCounter >> shift) & 63));
            }
        }
        for (int i = 0; i < 10; i++) {
            key.append(PUSH_CHARS.charAt(random.nextInt(64)));
        }
        return child(key.toString());
    }

    public void setValue(Object value) {
        database.write(path, Values.toTree(value));
    }

    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        // The error is always null, and the listener runs once the main thread gets to it, since
        // nothing waits on a server.
        database.post(() -> listener.onComplete(null, this));
    }
}
