/*
 * Holds the options string list, which is null when omitted.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostCreateConfigResponse(
    @Json(name = "options")
    val options: List<String>? = null,
)
