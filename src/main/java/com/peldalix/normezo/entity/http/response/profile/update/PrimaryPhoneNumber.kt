/*
 * Pairs a phone number's raw text, which is required, with a parsed form that may be null.
 */
package com.peldalix.normezo.entity.http.response.profile.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrimaryPhoneNumber(
    val parsedNumber: String?,
    val rawText: String
)
