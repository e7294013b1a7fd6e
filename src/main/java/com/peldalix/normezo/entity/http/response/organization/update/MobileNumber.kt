/*
 * Holds the phone number's text from an organization update response.
 */
package com.peldalix.normezo.entity.http.response.organization.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileNumber(
    val rawText: String
)
