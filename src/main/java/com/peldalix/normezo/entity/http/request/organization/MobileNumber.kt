/*
 * Holds a mobile number's raw text as a Moshi JSON request object.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileNumber(
    val rawText: String,
)
