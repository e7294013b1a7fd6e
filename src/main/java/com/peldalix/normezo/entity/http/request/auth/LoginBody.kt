/*
 * Carries username, password and country as a JSON login request body.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBody(
    val username: String,
    val password: String,
    val country: String,
)
