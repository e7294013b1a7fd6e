/*
 * Turns a registration JSON payload into a flat RegistrationConfig. Gson first parses the text
 * into the nested RegistrationWrapper and its step classes, whose SerializedName keys mirror the
 * payload. from then copies the values it reads from step_1 and step_4 into the flat class,
 * replacing each null with the constructor's default. Any exception while parsing yields an
 * all-default config instead.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class RegistrationConfig(
    val hasMobileNumberSupport: Boolean = false,
    val termsAndCondition: String = "",
    val privacyPolicy: String = "",
    val mobileNumberPinCount: Int = 6,
    val mobileNumberSMSVerificationTimeUntilResendInSeconds: Int = 60,
    val hasSMSVerification: Boolean = false
) {
    companion object {
        /**
         * Never throws: for empty input Gson returns null, so the first property access fails and
         * the catch returns defaults, as it also does for malformed JSON.
         */
        fun from(json: String): RegistrationConfig {
            return try {
                val type = object : TypeToken<RegistrationWrapper>() {}.type
                val registration = Gson().fromJson<RegistrationWrapper>(json, type)

                val hasMobileNumberSupport = registration.hasMobileNumberSupport ?: false
                val termsAndCondition = registration.step1?.termsAndCondition.orEmpty()
                val privacyPolicy = registration.step1?.privacyPolicy.orEmpty()
                val mobileNumberPinCount = registration.step4?.mobileNumberPinCount ?: 6
                // The payload key mobile_number_resend_count feeds the seconds-until-resend field:
                // step_4 {"mobile_number_resend_count": 30} gives 30, while a missing or null
                // step_4 gives 60.
                val mobileNumberResendCountInSeconds = registration.step4?.mobileNumberResendCountInSeconds ?: 60
                val hasSmsVerification = registration.step4?.hasSmsVerification ?: false

                // Arguments are positional, so their order must follow the constructor's parameter
                // order.
                RegistrationConfig(
                    hasMobileNumberSupport,
                    termsAndCondition,
                    privacyPolicy,
                    mobileNumberPinCount,
                    mobileNumberResendCountInSeconds,
                    hasSmsVerification
                )
            } catch (e: Exception) {
                e.printStackTrace()
                RegistrationConfig()
            }
        }
    }

    /**
     * Fields are nullable because the payload can carry explicit nulls, which Gson stores as null
     * regardless of these defaults.
     */
    data class RegistrationWrapper(
        @SerializedName("has_mobile_number_support")
        val hasMobileNumberSupport: Boolean? = false,

        @SerializedName("step_1")
        val step1: Step1? = Step1(),

        @SerializedName("step_2")
        val step2: Step2? = Step2(),

        @SerializedName("step_3")
        val step3: Step3? = Step3(),

        @SerializedName("step_4")
        val step4: Step4? = Step4()
    )

    data class Step1(
        @SerializedName("privacy_policy")
        val privacyPolicy: String? = "",

        @SerializedName("terms_and_condition")
        val termsAndCondition: String? = ""
    )

    data class Step2(
        @SerializedName("param1")
        val param1: String? = ""
    )

    data class Step3(
        @SerializedName("education_attainment")
        val educationAttainment: List<String>? = emptyList()
    )

    data class Step4(
        @SerializedName("mobile_number_pin_count")
        val mobileNumberPinCount: Int? = 6,

        @SerializedName("mobile_number_resend_count")
        val mobileNumberResendCountInSeconds: Int? = 60,

        @SerializedName("has_sms_verification")
        val hasSmsVerification: Boolean? = false
    )
}
