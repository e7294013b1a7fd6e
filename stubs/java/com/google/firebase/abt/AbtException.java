/*
 * Stand-in for com.google.firebase.abt.AbtException (Firebase A/B Testing, used by Remote Config):
 * an experiment could not be read or set.
 */
package com.google.firebase.abt;

public class AbtException extends Exception {

    public AbtException(String message) {
        super(message);
    }
}
