/*
 * Feedback request body of four required strings; Moshi writes the message property under the JSON
 * key "body".
 */
package com.peldalix.normezo.entity.http.request.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedackRequestBody(
    @Json(name = "subject") val subject: String,
    @Json(name = "body") val message: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "osVersion") val osVersion: String
)
