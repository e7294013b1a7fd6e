/*
 * Reads the success flag of a reset request: an absent key gives false, while an explicit null
 * stays null.
 */
package com.peldalix.normezo.entity.http.response.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPasswordResetResponse(
    @Json(name = "success") val success: Boolean? = false
)
