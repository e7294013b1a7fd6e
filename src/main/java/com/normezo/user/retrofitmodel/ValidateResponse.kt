/*
 * Models a validation reply parsed by Moshi: an optional status code, an optional success flag
 * under data, and a list of per-property messages whose constraints hold optional strings for the
 * email, phone number and verification code checks.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateResponse(
    @Json(name = "statusCode")
    val statusCode: Int? = null,
    @Json(name = "message")
    val message: List<Message?>? = null,
    @Json(name = "data")
    val `data`: Data? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "success")
        val success: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class Message(
        @Json(name = "property")
        val property: String?,
        @Json(name = "constraints")
        val constraints: Constraints
    ) {
        @JsonClass(generateAdapter = true)
        data class Constraints(
            @Json(name = "isEmailFree")
            val isEmailFree: String?,
            @Json(name = "isPhoneNumberFree")
            val isPhoneNumberFree: String?,
            @Json(name = "isVerificationCodeExists")
            val isVerificationCodeExists: String?
        )
    }
}
