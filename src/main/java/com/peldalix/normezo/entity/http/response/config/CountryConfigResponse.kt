/*
 * Models a per-country configuration document of six optional sections and parses it from a JSON
 * string. Each section is a nested type with its own adapter. from() turns any input, including
 * empty or malformed text, into a response and falls back to one with every section null.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.google.gson.JsonParseException
import java.io.IOException

/**
 * Every section defaults to null, so sections missing from the JSON stay null.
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
     * param1 takes its declared default when the key is absent, but stays null when the JSON sets
     * it to null.
     */
    @JsonClass(generateAdapter = true)
    data class Notification(val param1: String? = "")

    @JsonClass(generateAdapter = true)
    data class Login(val param1: String? = "")

    @JsonClass(generateAdapter = true)
    data class Jobs(val param1: String? = "")

    /**
     * The empty companion lets from be called as CountryConfigResponse.from(json).
     */
    companion object
}

/**
 * Never throws. Empty input skips parsing, and any exception is printed and replaced by the
 * all-null response.
 */
fun CountryConfigResponse.Companion.from(json: String): CountryConfigResponse {
    if (json.isEmpty()) {
        return CountryConfigResponse()
    }
    return try {
        // A JSON literal null makes fromJson return null, which also falls back to the default.
        Moshi.Builder().build().adapter(CountryConfigResponse::class.java).fromJson(json) ?: CountryConfigResponse()
    } catch (e: IOException) {
        e.printStackTrace()
        CountryConfigResponse()
    } catch (e: JsonParseException) {
        e.printStackTrace()
        CountryConfigResponse()
    } catch (e: Exception) {
        e.printStackTrace()
        CountryConfigResponse()
    }
}
