/*
 * Carries a grant type and refresh token as a JSON request body with snake_case keys.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenBody(
    @Json(name = "grant_type")
    val grant_type: String,
    @Json(name = "refresh_token")
    val refresh_token: String,
)
