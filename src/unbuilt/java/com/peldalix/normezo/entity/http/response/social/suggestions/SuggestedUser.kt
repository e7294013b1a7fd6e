package com.peldalix.normezo.entity.http.response.social.suggestions

import ci.Json
import ci.JsonClass
import java.io.Serializable

/**
 * Only id is required; the rest may be null.
 */
@JsonClass(generateAdapter = true)
data class SuggestedUser(
    @Json(name = "id") val id: Int,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
    @Json(name = "role") val role: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "isFollowed") var isFollowed: Boolean? = false
): Serializable
