/*
 * Carries the access and refresh tokens, their lifetime and type, and the roles from a login
 * reply, parsed by a Moshi-generated adapter.
 */
package com.peldalix.normezo.entity.http.response.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent roles key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "access_token")
    val access_token: String,
    @Json(name = "expires_in")
    val expires_in: Int,
    @Json(name = "refresh_token")
    val refresh_token: String,
    @Json(name = "token_type")
    val token_type: String,
    @Json(name = "roles")
    val roles: List<String>? = listOf()
)
