package com.peldalix.normezo.entity.http.response.social.connections.get

import ci.Json
import ci.JsonClass
import java.io.Serializable

/**
 * Only id is required. isFollowed is a var that defaults to false when not supplied, so follow
 * state can be changed in place. All nested types must stay Serializable.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "connection") val connection: Connection?,
    @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "role") val role: String?,
    @Json(name = "isFollowed") var isFollowed: Boolean = false
) : Serializable
