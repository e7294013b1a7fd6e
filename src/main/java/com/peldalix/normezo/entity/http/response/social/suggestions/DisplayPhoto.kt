/*
 * Photo reference with an optional url, Serializable so it can travel inside SuggestedUser.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DisplayPhoto(
    @Json(name = "url") val url: String?
): Serializable
