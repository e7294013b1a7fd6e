/*
 * Moshi reads the items array into User entries, each holding a nested photo URL; absent keys fall
 * back to zero, empty strings or an empty list.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGroupMembersResponse(@Json(name = "items") val items: List<User>? = listOf()) {

    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id") val id: Int? = 0,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(),
        @Json(name = "firstName") val firstName: String? = "",
        @Json(name = "lastName") val lastName: String? = "",
        @Json(name = "role") val role: String? = "",
        @Json(name = "connection") val connection: Any? = Any(),
        var isFollowed: Boolean = false
    ) {
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(@Json(name = "url") val url: String? = "")
    }
}
