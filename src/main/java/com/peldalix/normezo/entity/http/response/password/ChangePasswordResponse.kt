/*
 * Reads the success flag of a password change, and the key must be present.
 */
package com.peldalix.normezo.entity.http.response.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordResponse(
    @Json(name = "success") val success: Boolean
)
