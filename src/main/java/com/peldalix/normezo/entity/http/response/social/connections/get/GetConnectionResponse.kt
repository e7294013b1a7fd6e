package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonClass

/**
 * Items is non-null, so a reply without a list cannot be built into this type.
 */
@JsonClass(generateAdapter = true)
data class GetConnectionResponse(val items: List<User>) {
    /** The items under the name the chat screen reads them. */
    val data: List<User> get() = items
}
