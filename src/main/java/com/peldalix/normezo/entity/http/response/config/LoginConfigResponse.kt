/*
 * Holds the login settings read from JSON, where a missing key keeps its default. For example, a
 * payload without "mobile_number_pin_count" yields 6, and one without "mobile_number_resend_count"
 * yields 60.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginConfigResponse(
    @Json(name = "has_mobile_number_support") val hasMobileNumberSupport: Boolean? = false,
    @Json(name = "has_sms_verification") val hasSmsVerification: Boolean? = false,
    @Json(name = "mobile_number_pin_count") val mobileNumberPinCount: Int? = 6,
    @Json(name = "mobile_number_resend_count") val mobileNumberResendCount: Int? = 60
)
