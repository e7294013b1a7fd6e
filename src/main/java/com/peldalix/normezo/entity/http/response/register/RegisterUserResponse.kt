/*
 * Models a registration reply carrying user details with access and refresh tokens, parsed through
 * a Moshi-generated adapter.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonClass

/**
 * All fields are non-null, so parsing fails when the JSON omits any of them.
 */
@JsonClass(generateAdapter = true)
data class RegisterUserResponse(
    val access_token: String,
    val createdAt: String,
    val email: String,
    val expires_in: Int,
    val id: Int,
    val refresh_token: String,
    val status: String,
    val token_type: String,
    val updatedAt: String,
    val username: String
)
