/*
 * Holds the main_tabs string list, which defaults to an empty list when omitted.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationTabConfigResponse(
    @Json(name = "main_tabs")
    val mainTabs: List<String>? = emptyList(),
)
