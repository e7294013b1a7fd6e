/*
 * Holds a reaction request: object type, object id and reaction type, and the JsonClass mark gives
 * Moshi a dedicated adapter.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionBody(
    @Json(name = "objectType") val objectType: String,
    @Json(name = "objectId") val objectId: Int,
    @Json(name = "reactionType") val reactionType: String
)
