package com.peldalix.normezo.entity.http.response.config

import ci.Json
import ci.JsonClass
import ci.Moshi
import com.google.gson.JsonParseException
import java.io.IOException

/**
 * All sections default to null so a partial or empty config still builds an object.
 */
@JsonClass(generateAdapter = true)
data class CountryConfigResponse(
    val home: Home? = null,
    val jobs: Jobs? = null,
    val login: Login? = null,
    val menu: Menu? = null,
    val notification: Notification? = null,
    val registration: Registration? = null
) {
    @JsonClass(generateAdapter = true)
    data class Home(
        val any: Any?
    )

    @JsonClass(generateAdapter = true)
    data class Jobs(
        @Json(name = "param1")
        val param1: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Login(
        @Json(name = "param1")
        val param1: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Menu(
        val options: Options?
    ) {
        @JsonClass(generateAdapter = true)
        data class Options(
            val account: List<String>?,
            val other: List<String>?,
            val profile: List<String>?
        )
    }

    @JsonClass(generateAdapter = true)
    data class Notification(
        @Json(name = "param1")
        val param1: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Registration(
        @Json(name = "has_mobile_number_support")
        val hasMobileNumberSupport: Boolean?
    )
    /**
     * Empty companion lets from() be called as CountryConfigResponse.from(json).
     */
    companion object
}

/**
 * Never throws: empty input, a JSON null, or any parse failure yields an object with every section
 * null.
 */
fun CountryConfigResponse.Companion.from(json: String): CountryConfigResponse {
    if (json.isEmpty()) {
        return CountryConfigResponse()
    }
    return try {
        // Builds a new Moshi instance on every call.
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
