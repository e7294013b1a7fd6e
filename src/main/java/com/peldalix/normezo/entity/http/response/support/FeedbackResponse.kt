/*
 * Decodes a JSON body carrying one optional "success" flag.
 */
package com.peldalix.normezo.entity.http.response.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponse(@Json(name = "success") val success: Boolean?)
