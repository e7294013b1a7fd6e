/*
 * Moshi-generated model of the menu tab configuration, holding four string lists keyed by section
 * plus a chat flag. A missing key falls back to an empty list or false, but an explicit JSON null
 * yields null.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuTabConfigResponse(
    @Json(name = "profile")
    val profile: List<String>? = emptyList(),
    @Json(name = "cpd")
    val cpd: List<String>? = emptyList(),
    @Json(name = "other")
    val other: List<String>? = emptyList(),
    @Json(name = "account")
    val account: List<String>? = emptyList(),
    @Json(name = "is_chat_enabled")
    val isChatEnabled: Boolean? = false
)
