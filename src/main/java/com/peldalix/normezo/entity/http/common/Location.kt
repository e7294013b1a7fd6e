/*
 * A location whose province and city default to empty strings when absent.
 */
package com.peldalix.normezo.entity.http.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val country: Country?,
    val province: String? = "",
    val city: String? = ""
)
