/*
 * Groups support URL settings: an enable flag, a web-URL flag, the allowed download formats and
 * web URLs, and CountryURL values taken from the global config response; no field has a default.
 */
package app.config

import com.peldalix.normezo.entity.http.response.config.GlobalConfigResponse

class SupportUrlConfig(
    val isEnabled: Boolean,
    val isWebUrlSupported: Boolean,
    val supportedDownloadFormats: List<String>,
    val supportedWebUrls: List<String>,
    val faq: GlobalConfigResponse.CountryURL,
    val privacyPolicy: GlobalConfigResponse.CountryURL,
    val userAgreement: GlobalConfigResponse.CountryURL,
    val ptUrl: String,
)
