/*
 * Holds fixed build constants. DEBUG is derived by comparing BUILD_TYPE with "debug", so with this
 * BUILD_TYPE it is false.
 */
package com.normezo

/**
 * The build's constants, which the Android build would generate for this release variant (the
 * build type OkHttpClientWithAuthProvider checks for, the version the splash screens compare with
 * the server's).
 */
object BuildConfig {
    const val APPLICATION_ID = "com.normezo"
    const val BUILD_TYPE = "releaseBitrise"
    @JvmField val DEBUG = BUILD_TYPE.contentEquals("debug")
    const val VERSION_CODE = 731
    const val VERSION_NAME = "7.3.1"
}
