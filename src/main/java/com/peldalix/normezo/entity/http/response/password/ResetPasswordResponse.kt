/*
 * Reads the success flag of a password reset, and it falls back to false when the key is missing.
 */
package com.peldalix.normezo.entity.http.response.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordResponse(
    @Json(name = "success") val success: Boolean? = false,
)
