/*
 * Stand-in for com.google.firebase.internal.api.FirebaseNoSignedInUserException (firebase-common of
 * older releases; the served one no longer has it): a token was asked for while no user is signed
 * in.
 */
package com.google.firebase.internal.api;

import com.google.firebase.FirebaseException;

public class FirebaseNoSignedInUserException extends FirebaseException {

    public FirebaseNoSignedInUserException(String message) {
        super(message);
    }
}
