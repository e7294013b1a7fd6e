/*
 * Moshi-generated model of the registration configuration, with a mobile-support flag and one
 * nested object per step, 1 to 4. A missing step object is replaced by that step's defaults. An
 * explicit null leaves the step null, so readers must null-check every field.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationConfigResponse(
    @Json(name = "has_mobile_number_support")
    val hasMobileNumberSupport: Boolean? = false,
    @Json(name = "step_1")
    val step1: Step1? = Step1(),
    @Json(name = "step_2")
    val step2: Step2? = Step2(),
    @Json(name = "step_3")
    val step3: Step3? = Step3(),
    @Json(name = "step_4")
    val step4: Step4? = Step4(),
) {
    @JsonClass(generateAdapter = true)
    data class Step1(
        @Json(name = "privacy_policy")
        val privacyPolicy: String? = "",
        @Json(name = "terms_and_condition")
        val termsAndCondition: String? = "",
    )

    @JsonClass(generateAdapter = true)
    data class Step2(
        @Json(name = "param1")
        val param1: String? = "",
    )

    @JsonClass(generateAdapter = true)
    data class Step3(
        @Json(name = "education_attainment")
        val educationAttainment: List<String>? = emptyList(),
    )

    /**
     * Without step_4, the PIN length defaults to 6 and the resend wait to 60. The property name
     * adds "InSeconds" to the JSON key mobile_number_resend_count.
     */
    @JsonClass(generateAdapter = true)
    data class Step4(
        @Json(name = "mobile_number_pin_count")
        val mobileNumberPinCount: Int? = 6,
        @Json(name = "mobile_number_resend_count")
        val mobileNumberResendCountInSeconds: Int? = 60,
        @Json(name = "has_sms_verification")
        val hasSmsVerification: Boolean? = false,
    )
}
