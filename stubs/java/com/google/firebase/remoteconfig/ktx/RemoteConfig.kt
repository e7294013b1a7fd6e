/*
 * Stand-in for com.google.firebase.remoteconfig.ktx (the Kotlin extensions of Firebase Remote
 * Config, not served by the registry): Firebase.remoteConfig gives the FirebaseRemoteConfig
 * stand-in.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
