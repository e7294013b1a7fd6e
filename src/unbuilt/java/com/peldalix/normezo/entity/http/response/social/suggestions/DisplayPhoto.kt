package com.peldalix.normezo.entity.http.response.social.suggestions

import ci.Json
import ci.JsonClass
import java.io.Serializable

/**
 * Serializable so it can travel inside a Serializable SuggestedUser.
 */
@JsonClass(generateAdapter = true)
data class DisplayPhoto(
    @Json(name = "url") val url: String?
): Serializable
