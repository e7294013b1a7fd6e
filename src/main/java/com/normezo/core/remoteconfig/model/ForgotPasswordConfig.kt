/*
 * Parses the forgot-password remote-config JSON into a form string and two support flags,
 * returning an all-default instance when parsing fails.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ForgotPasswordConfig(
    @SerializedName("forgot_password_form")
    val forgotPasswordForm: String = "",
    @SerializedName("has_mobile_number_support")
    val hasMobileNumberSupport: Boolean = false,
    @SerializedName("has_sms_verification")
    val hasSmsVerification: Boolean = false,
) {
    companion object {
        /**
         * Catching Exception covers both malformed JSON and the !! on a null result.
         */
        fun from(json: String) = try {
            Gson().fromJson(json, ForgotPasswordConfig::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ForgotPasswordConfig()
        }
    }
}
