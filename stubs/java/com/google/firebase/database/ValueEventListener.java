/*
 * Stand-in for com.google.firebase.database.ValueEventListener of the Firebase Realtime Database
 * client: told the value at a location.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
