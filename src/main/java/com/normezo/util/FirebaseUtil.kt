/*
 * Returns the default FirebaseDatabase instance and its root reference on each call instead of
 * caching them.
 */
package com.normezo.util

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * The messaging screens' way into the Firebase database: its root, where conversation/, message/
 * and user/ live (CreateGroupChatActivity writes its first message at database.reference too).
 */
object FirebaseUtil {

    @JvmStatic
    val database: FirebaseDatabase get() = FirebaseDatabase.getInstance()

    @JvmStatic
    fun getDatabaseReference(): DatabaseReference = database.reference
}
