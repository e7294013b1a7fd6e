/*
 * Declares the global config payload that Moshi maps from JSON: three feature flags, lists of
 * download formats and web URLs, three per-language URL pairs and a homepage URL. Every property
 * is nullable with a non-null default, so an omitted key yields the default while an explicit JSON
 * null yields null.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalConfigResponse(
    @Json(name = "is_braze_enabled")
    val isBrazeEnabled: Boolean? = false,
    @Json(name = "is_lean_plum_enabled")
    val isLeanPlumEnabled: Boolean? = false,
    @Json(name = "is_url_filter_enabled")
    val isUrlFilterEnabled: Boolean? = false,
    @Json(name = "supported_download_formats")
    val supportedDownloadFormats: List<String>? = emptyList(),
    @Json(name = "supported_web_urls")
    val supportedWebUrls: List<String>? = emptyList(),
    @Json(name = "faq")
    val faq: CountryURL? = CountryURL(),
    @Json(name = "privacy_policy")
    val privacyPolicy: CountryURL? = CountryURL(),
    @Json(name = "user_agreement")
    val userAgreement: CountryURL? = CountryURL(),
    @Json(name = "pt_homepage_url")
    val ptUrl: String? = ""
) {
    /**
     * Holds one URL per language under the keys en and id; both are non-null and default to an
     * empty string.
     */
    @JsonClass(generateAdapter = true)
    data class CountryURL(
        @Json(name = "en")
        val english: String = "",
        @Json(name = "id")
        val indonesian: String = ""
    )
}
