/*
 * Models a user in a reaction feed, with an optional display photo, decoded by a Moshi-generated
 * adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.v5.entities.DisplayPhoto

/**
 * An absent displayPhoto key yields the default DisplayPhoto(), while an explicit JSON null stays
 * null; missing id or names make decoding throw.
 */
@JsonClass(generateAdapter = true)
data class ReactionUser(
    @Json(name = "id") val id: Int,
    @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "role") val role: String?,
)
