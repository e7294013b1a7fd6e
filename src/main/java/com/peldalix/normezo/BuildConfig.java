package com.peldalix.normezo;

/**
 * The build constants that Gradle generates for an Android build (this Maven build has no such
 * step): the build type that app.misc.AppState reads. This build is a release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
