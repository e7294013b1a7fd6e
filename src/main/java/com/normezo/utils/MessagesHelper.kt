/*
 * Owns the paging state it shares with MessageValueListener: isLoading, orderKey, limit and
 * loadCount are read and written from both sides, and listener and user are public fields that the
 * listener reaches through. fetchConversations resets that state, detaches the previous first-page
 * listener and attaches a new one. removeListeners detaches that listener and every pair in
 * pageListeners. A value listener keeps calling back after its first result until it is removed.
 */
package com.normezo.utils

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.normezo.util.FirebaseUtil
import com.peldalix.normezo.entity.http.response.profile.message.MessageUser
import com.peldalix.normezo.entity.http.response.user.User

/**
 * Reads the signed-in user's conversations for the messages screen from the Firebase database:
 * user/{id}/conversations, ordered by order_key (the time of the conversation's last message), a
 * page of [limit] at a time from the newest. Each conversation comes to the screen as a MessageUser
 * (see MessageValueListener) through [IMessages].
 */
class MessagesHelper(@JvmField val listener: IMessages, @JvmField val user: User) {

    /** What the screen is told while the conversations come in. */
    interface IMessages {
        /** A page with n conversations arrived. */
        fun childrenIncoming(n: Int)

        /** One conversation, read from the first page (false) or a later one (true). */
        fun messageFetched(messageUser: MessageUser, isPagination: Boolean)

        /** count more conversations are on their way to the list. */
        fun updateBadgeCount(count: Int)

        /** Every conversation of the page has been told. */
        fun usersFetched()

        /** There is no page after this one. */
        fun hideFooter()

        /** The read was refused or failed. */
        fun fetchCancelled()

        /** The user has no conversations (any more). */
        fun dataChanged()
    }

    /**
     * The root reference is taken once, when the helper is constructed.
     */
    val database: DatabaseReference = FirebaseUtil.getDatabaseReference()

    /** The conversations node that the last page was read from. */
    var mMessageRef: DatabaseReference? = null

    /** The first-page query and its listener, removed before the first page is read again. */
    private var mMessageQuery: Query? = null
    private var mMessageListener: ValueEventListener? = null

    /** The later pages' queries and their listeners (the screen's Load), removed when the screen closes. */
    val pageListeners = ArrayList<Pair<Query, ValueEventListener>>()

    /** True while a page is being read. */
    var isLoading = false

    /** The order_key of the oldest conversation read so far: the next page ends there. */
    var orderKey: Double = Double.MAX_VALUE

    /** Conversations in a page. */
    var limit = 20

    /** How many pages have come in. */
    var loadCount = 0

    /** Stops the updates of every page read; the screen calls it when it closes. */
    fun removeListeners() {
        // The first-page query and listener stay referenced; only pageListeners is emptied.
        mMessageListener?.let { mMessageQuery?.removeEventListener(it) }
        pageListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        pageListeners.clear()
    }

    /** Reads the first page again (the newest conversations). */
    fun fetchConversations() {
        // The previous first-page listener is detached first, so repeated calls leave a single
        // live listener instead of duplicated callbacks.
        mMessageListener?.let { mMessageQuery?.removeEventListener(it) }
        isLoading = true
        // Reset to the maximum, so the first conversation read lowers it to that conversation's
        // own order_key.
        orderKey = Double.MAX_VALUE
        loadCount = 0
        // Example: a user with id 42 reads user/42/conversations. Concatenating with "" turns the
        // id into the key string.
        mMessageRef = database.child("user").child("" + user.id).child("conversations")
        // limitToLast on order_key takes the limit highest keys, which are the newest
        // conversations; with a limit of 20, the 20 most recent.
        mMessageQuery = mMessageRef!!
            .orderByChild("order_key")
            .limitToLast(limit)
        // The new listener starts at loadCount 0, with no pagination and no key to skip.
        // addValueEventListener returns it, so it is kept here for later removal.
        mMessageListener = mMessageQuery!!
            .addValueEventListener(MessageValueListener(this, loadCount, false, null))
    }
}
