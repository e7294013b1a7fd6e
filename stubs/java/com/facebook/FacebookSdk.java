/*
 * Stand-in for com.facebook.FacebookSdk of the Facebook SDK (sign-in, sharing, app events). The real
 * SDK is initialized by a provider of its own manifest, with the app's Facebook app id, and talks to
 * Facebook's servers; neither is here. As the real SDK does before it is initialized, the calls that
 * need it fail with a FacebookException. Only the members that the app calls.
 */
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {

    private static Executor executor;

    private FacebookSdk() {
    }

    private static FacebookException notInitialized() {
        return new FacebookException(
                "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
    }

    public static android.content.Context getApplicationContext() {
        // Throws a plain FacebookException, where the real SDK throws its subclass
        // FacebookSdkNotInitializedException.
        throw notInitialized();
    }

    public static String getApplicationId() {
        throw notInitialized();
    }

    /** The executor on which the SDK runs its background work. */
    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
