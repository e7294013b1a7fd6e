/*
 * Serves as a Firebase ComponentFactory that hands construction to FirebaseMessagingRegistrar,
 * alongside small static helpers that build strings by concatenation.
 */
package app.messaging;

import androidx.fragment.app.Fragment;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import ads.e01;

public final class TextJoiner implements ComponentFactory {
    @Override
    public Object create(ComponentContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }

    /**
     * Appends the number in decimal, so "n=" and 5 give "n=5", and passes it with the tag to
     * e01.c.
     */
    public static void logWithNumber(String prefix, int number, String tag) {
        e01.c(tag, prefix+ number);
    }
    public static String joinWithChar(String prefix, char separator, String suffix) {
        return prefix+ separator+suffix;
    }
    /**
     * The fragment is inserted through its toString, or as "null" when it is null.
     */
    public static String joinWithFragment(String prefix,Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }
}
