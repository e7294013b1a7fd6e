/*
 * Moshi body part holding a required type and success message.
 */
package com.peldalix.normezo.entity.http.request.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    val type: String,
    val successMessage: String
)
