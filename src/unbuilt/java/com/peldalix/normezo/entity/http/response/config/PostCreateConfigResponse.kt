package com.peldalix.normezo.entity.http.response.config

import ci.Json
import ci.JsonClass

/**
 * Missing or null options both end up as null here.
 */
@JsonClass(generateAdapter = true)
class PostCreateConfigResponse(
    @Json(name = "options")
    val options: List<String>? = null,
)
