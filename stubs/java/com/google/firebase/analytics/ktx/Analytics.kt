/*
 * Stand-in for com.google.firebase.analytics.ktx (the Kotlin extensions of Google Analytics for
 * Firebase, not served by the registry): Firebase.analytics gives the FirebaseAnalytics stand-in.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The one FirebaseAnalytics instance; the stand-in needs no context to make it. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
