/*
 * Parses the login remote-config JSON into a single mobile-number flag, which stays false when the
 * key is absent or parsing fails.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LoginConfig(
    @SerializedName("has_mobile_number_support")
    val hasMobileNumberSupport: Boolean = false
) {
    companion object {
        fun from(json: String) = try {
            Gson().fromJson(json, LoginConfig::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            LoginConfig()
        }
    }
}
