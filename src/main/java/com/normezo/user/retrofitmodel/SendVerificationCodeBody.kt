/*
 * Moshi-serializable body for a verification-code request; all three fields are nullable, and each
 * @Json name equals its property name.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendVerificationCodeBody(
    @Json(name = "type") val type: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String?
)
