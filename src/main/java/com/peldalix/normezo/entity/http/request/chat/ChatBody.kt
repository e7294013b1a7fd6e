/*
 * Chat request body; type, receiverIds and each receiver id may be null.
 */
package com.peldalix.normezo.entity.http.request.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChatBody(
    val type: String?,
    val title: String,
    val receiverIds: List<Int?>?
)
