/*
 * Carries a verification type with an email and a primary phone number, all nullable, as a
 * Moshi-mapped JSON body.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationBody(
    @Json(name = "type") val type: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String?
)
