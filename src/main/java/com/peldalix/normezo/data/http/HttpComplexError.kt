/*
 * Moshi-generated model of an error body whose "message" is a list of validation entries, reusing
 * HttpErrorResponse.Message instead of a string.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class HttpComplexError(
        @Json(name="error") val error: String?,
        @Json(name="message") val message: List<HttpErrorResponse.Message>? = listOf(),
        @Json(name="statusCode") val statusCode: Int?
) {
}
