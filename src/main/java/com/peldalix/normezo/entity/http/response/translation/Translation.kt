/*
 * Holds one translated entry from a response: a name, country, locale and nested platform language
 * codes, all optional and defaulting to null.
 */
package com.peldalix.normezo.entity.http.response.translation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Translation(
    @Json(name = "name") val name: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "languageCode") val languageCode: LanguageCode? = null
) : Serializable {

    /**
     * Keeps separate language-code strings for the android and ios platforms.
     */
    @JsonClass(generateAdapter = true)
    data class LanguageCode(
        @Json(name = "android") val android: String? = null,
        @Json(name = "ios") val ios: String? = null
    ) : Serializable
}
