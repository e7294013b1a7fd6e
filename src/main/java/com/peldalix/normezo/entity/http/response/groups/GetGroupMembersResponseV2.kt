/*
 * Group member list whose "items" falls back to an empty list when the key is absent.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.peldalix.normezo.entity.http.response.user.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGroupMembersResponseV2(
    @Json(name = "items")
    val items: List<User>? = listOf()
)
