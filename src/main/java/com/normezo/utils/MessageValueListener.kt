/*
 * Turns each snapshot of a conversations query into MessageUser objects for MessagesHelper's
 * listener, and keeps the helper's paging state (isLoading, orderKey, loadCount) current. As a
 * value listener it runs again whenever the queried conversations change, not only once. Every
 * field is read defensively: missing or mistyped values become empty strings, zeros or empty
 * lists.
 */
package com.normezo.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.peldalix.normezo.entity.http.response.profile.message.MessageUser

/**
 * One page of the conversations that MessagesHelper reads (user/{id}/conversations): each child
 * becomes a MessageUser, newest first, told to the helper's screen. A conversation node holds the
 * other user (other_id, name, photo; for a group the title and other_users), the last message
 * (recent, time_stamp, read_by), conversation_type, deleted_at and order_key.
 *
 * [skipKey] is a conversation that the screen already shows (not told again), or null.
 */
class MessageValueListener(
    private val helper: MessagesHelper,
    private val loadCount: Int,
    private val isPagination: Boolean,
    private val skipKey: String?
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        helper.isLoading = false
        // The query yields children in ascending order_key, so reversing them puts the newest
        // first. The skipped key is dropped before anything is counted.
        val conversations = snapshot.children.filter { it.key != skipKey }.reversed()
        helper.listener.childrenIncoming(conversations.size)
        helper.listener.updateBadgeCount(conversations.size)
        // A page shorter than helper.limit means no older conversations remain. Example: with a
        // limit of 20 and 13 children, the footer is hidden.
        if (conversations.size < helper.limit) helper.listener.hideFooter()

        for (conversation in conversations) {
            val orderKey = (conversation.child("order_key").value as? Number)?.toDouble()
            // orderKey only ever decreases, so it ends at the oldest key seen, which is where a
            // following page would continue.
            if (orderKey != null && orderKey < helper.orderKey) helper.orderKey = orderKey
            helper.listener.messageFetched(toMessageUser(conversation), isPagination)
        }
        // Counts from the loadCount this listener was created with, so repeated callbacks of the
        // same listener always write the same value.
        helper.loadCount = loadCount + 1

        // Only an empty first page reports dataChanged; an empty later page does not.
        if (conversations.isEmpty() && !isPagination) helper.listener.dataChanged()
        helper.listener.usersFetched()
    }

    override fun onCancelled(databaseError: DatabaseError) {
        helper.isLoading = false
        helper.listener.fetchCancelled()
    }

    private fun toMessageUser(conversation: DataSnapshot): MessageUser {
        // A conversation without conversation_type is treated as "solo", and one without other_id
        // gets id 0.
        fun text(name: String) = conversation.child(name).value?.toString() ?: ""
        fun number(name: String) = (conversation.child(name).value as? Number)?.toLong() ?: 0L
        fun list(name: String) = (conversation.child(name).value as? List<*>) ?: emptyList<Any>()
        // time_stamp becomes the decimal string of its number, or "0" when it is absent.
        return MessageUser(
            id = number("other_id").toInt(),
            photo = text("photo"),
            name = text("name"),
            recent = text("recent"),
            date = number("time_stamp").toString(),
            conversationId = conversation.key ?: "",
            conversationType = text("conversation_type").ifEmpty { "solo" },
            deletedAt = number("deleted_at"),
            otherUsers = ArrayList(list("other_users").map { it.toString() }),
            readBy = ArrayList(list("read_by").mapNotNull { (it as? Number)?.toInt() })
        )
    }
}
