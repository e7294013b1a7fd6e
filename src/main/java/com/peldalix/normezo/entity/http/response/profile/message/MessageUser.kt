/*
 * Immutable data for one conversation entry in a message list. Every field must be supplied and
 * none may be null.
 */
package com.peldalix.normezo.entity.http.response.profile.message

data class MessageUser(
    val id: Int, val photo: String, val name: String,
    val recent: String, val date: String,
    val conversationId: String,
    val conversationType: String,
    val deletedAt: Long,
    val otherUsers: ArrayList<String>,
    val readBy : ArrayList<Int>
)
