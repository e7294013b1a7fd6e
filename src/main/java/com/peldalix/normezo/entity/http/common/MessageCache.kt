/*
 * Holds a mutable ArrayList of MessageUser entries, with no generated Moshi adapter.
 */
package com.peldalix.normezo.entity.http.common

import com.peldalix.normezo.entity.http.response.profile.message.MessageUser

data class MessageCache(
    val items: ArrayList<MessageUser>
)
