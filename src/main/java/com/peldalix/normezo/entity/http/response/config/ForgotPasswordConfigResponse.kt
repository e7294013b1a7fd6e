/*
 * Holds the forgot-password settings read from JSON. A key missing from the payload leaves its
 * field at the default, false or an empty string.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForgotPasswordConfigResponse(
    @Json(name = "has_mobile_number_support") val hasMobileNumberSupport: Boolean? = false,
    @Json(name = "has_sms_verification") val hasSmsVerification: Boolean? = false,
    @Json(name = "forgot_password_form") val forgotPasswordForm: String? = ""
)
