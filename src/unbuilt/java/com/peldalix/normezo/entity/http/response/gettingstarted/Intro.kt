package com.peldalix.normezo.entity.http.response.gettingstarted

import ci.k_2
import ci.m_2

/**
 * Each screen text defaults to an empty string when its key is absent, though an explicit null
 * still passes through.
 */
@m_2(generateAdapter = true)
data class Intro(
    @k_2(name = "intro_screen_1") val introScreen1: String? = "",
    @k_2(name = "intro_screen_2") val introScreen2: String? = "",
    @k_2(name = "intro_screen_3") val introScreen3: String? = "",
)
