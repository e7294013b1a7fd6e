/*
 * Moshi fills three nullable strings from the keys intro_screen_1 to intro_screen_3; an absent key
 * keeps the empty-string default.
 */
package com.peldalix.normezo.entity.http.response.gettingstarted

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Intro(
    @Json(name = "intro_screen_1") val introScreen1: String? = "",
    @Json(name = "intro_screen_2") val introScreen2: String? = "",
    @Json(name = "intro_screen_3") val introScreen3: String? = "",
)
