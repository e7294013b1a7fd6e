/*
 * Models a registration reply whose JSON nests the user id and tokens under a nullable data
 * object, parsed with Moshi-generated adapters.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterV6Response(
    @Json(name = "data")
    val userData: Data?
) {
    /**
     * Every field here is nullable, so missing keys parse as null instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "userId")
        val userId: Int?,
        @Json(name = "accessToken")
        val accessToken: String?,
        @Json(name = "refreshToken")
        val refreshToken: String?,
        @Json(name = "expiresIn")
        val expiresIn: Int?,
    )
}
