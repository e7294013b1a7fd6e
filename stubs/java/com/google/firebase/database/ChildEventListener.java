/*
 * Stand-in for com.google.firebase.database.ChildEventListener of the Firebase Realtime Database
 * client: told of the children added, changed or removed under a location.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
