/*
 * Stand-in for com.google.firebase.database.DatabaseException of the Firebase Realtime Database
 * client.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
