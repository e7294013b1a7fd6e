/*
 * Stand-in for com.google.firebase.database.ServerValue of the Firebase Realtime Database client:
 * a placeholder that the database fills with the time of the write.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
