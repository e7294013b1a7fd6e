/*
 * Holds the device details nested under info in an installation update response.
 */
package com.peldalix.normezo.entity.http.response.installation.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    val country: String,
    val deviceId: String,
    val deviceOs: String,
    val locale: String
)
