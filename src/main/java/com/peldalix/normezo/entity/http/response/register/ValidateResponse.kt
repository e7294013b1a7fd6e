/*
 * Declares the shape of a validation response: an optional status code, a list of messages each
 * naming a property and its constraints, and a data object carrying a success flag. Every class is
 * marked so that Moshi uses a dedicated adapter rather than reflection.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three top-level properties default to null, so any of them may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ValidateResponse(
    @Json(name = "statusCode")
    val statusCode: Int? = null,
    @Json(name = "message")
    val message: List<Message?>? = null,
    @Json(name = "data")
    val `data`: Data? = null,
){
    /**
     * property may be null but has no default, while constraints has a non-null type and no
     * default.
     */
    @JsonClass(generateAdapter = true)
    data class Message(
        @Json(name = "property")
        val property: String?,
        @Json(name = "constraints")
        val constraints: Constraints,
    ){
        @JsonClass(generateAdapter = true)
        data class Constraints(
            @Json(name = "isEmailFree")
            val isEmailFree: String?,
        )
    }

    /**
     * success is nullable with no default value.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "success")
        val success: Boolean?,
    )
}
