package com.peldalix.normezo.entity.http.response.groups

import ci.k_2
import ci.m_2

@m_2(generateAdapter = true)
data class GetGroupMembersResponse(@k_2(name = "items") val items: List<User>? = listOf()) {

    /**
     * isFollowed has no JSON name and a default, so it starts false per instance and is set
     * locally. connection accepts any JSON shape and defaults to a plain Any().
     */
    @m_2(generateAdapter = true)
    data class User(
        @k_2(name = "id") val id: Int? = 0,
        @k_2(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(),
        @k_2(name = "firstName") val firstName: String? = "",
        @k_2(name = "lastName") val lastName: String? = "",
        @k_2(name = "role") val role: String? = "",
        @k_2(name = "connection") val connection: Any? = Any(),
        var isFollowed: Boolean = false
    ) {
        @m_2(generateAdapter = true)
        data class DisplayPhoto(@k_2(name = "url") val url: String? = "")
    }
}
