/*
 * Parses the global remote-config JSON into feature flags, URL and format lists, and three
 * per-language URL pairs, with every field defaulting to false, empty or blank.
 */
package com.normezo.core.remoteconfig.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class GlobalConfig(
    @SerializedName("is_lean_plum_enabled")
    val isLeanPlumEnabled: Boolean = false,
    @SerializedName("is_url_filter_enabled")
    val isUrlFilterEnabled: Boolean = false,
    @SerializedName("supported_download_formats")
    val supportedDownloadFormats: List<String> = emptyList(),
    @SerializedName("supported_web_urls")
    val supportedWebUrls: List<String> = emptyList(),
    @SerializedName("faq")
    val faq: CountryURL = CountryURL(),
    @SerializedName("privacy_policy")
    val privacyPolicy: CountryURL = CountryURL(),
    @SerializedName("user_agreement")
    val userAgreement: CountryURL = CountryURL(),
    @SerializedName("pt_homepage_url")
    val ptUrl: String = ""
) {
    /**
     * Nested object keyed by language code; a missing en or id key leaves that URL empty.
     */
    data class CountryURL(
        @SerializedName("en")
        val english: String = "",
        @SerializedName("id")
        val indonesian: String = ""
    )

    companion object {
        /**
         * Any parse failure, including a null result, yields GlobalConfig(), so this method never
         * returns null.
         */
        fun from(json: String) = try {
            Gson().fromJson(json, GlobalConfig::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            GlobalConfig()
        }
    }
}
