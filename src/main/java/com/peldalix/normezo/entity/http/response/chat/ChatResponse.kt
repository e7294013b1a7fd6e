/*
 * Holds the conversation key that a chat response's JSON carries.
 */
package com.peldalix.normezo.entity.http.response.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChatResponse(
    val conversationKey: String
)
