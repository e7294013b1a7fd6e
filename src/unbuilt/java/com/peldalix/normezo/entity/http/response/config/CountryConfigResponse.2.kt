package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every section defaults to null, so a config that leaves out any top-level key still parses;
 * callers must null-check each section.
 */
@JsonClass(generateAdapter = true)
data class CountryConfigResponse(

    @Json(name = "home") val home: Home? = null,

    @Json(name = "jobs") val jobs: Jobs? = null,

    @Json(name = "login") val login: Login? = null,

    @Json(name = "menu") val menu: Menu? = null,

    @Json(name = "notification") val notification: Notification? = null,

    @Json(name = "registration") val registration: Registration? = null
) {

    /**
     * Tabs stay null when the key is absent, and null differs from an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Home(
            @Json(name = "tabs") val tabs: List<String>?
    )

    @JsonClass(generateAdapter = true)
    data class Registration(
            @Json(name = "has_mobile_number_support") val hasMobileNumberSupport: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class Menu(
            @Json(name = "options") val options: Options?
    ) {
        @JsonClass(generateAdapter = true)
        data class Options(
            @Json(name = "account") val account: List<String>?,
            @Json(name = "other") val other: List<String>?,
            @Json(name = "profile") val profile: List<String>?
        )
    }

    /**
     * Notification, Login and Jobs default param1 to an empty string, but an explicit JSON null
     * still yields null.
     */
    @JsonClass(generateAdapter = true)
    data class Notification(val param1: String? = "")

    @JsonClass(generateAdapter = true)
    data class Login(val param1: String? = "")

    @JsonClass(generateAdapter = true)
    data class Jobs(val param1: String? = "")

    /**
     * Left empty so extensions can hang off CountryConfigResponse.Companion.
     */
    companion object
}
