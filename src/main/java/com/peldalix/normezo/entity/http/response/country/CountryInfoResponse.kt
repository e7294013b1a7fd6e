/*
 * Holds one country's fields, read by Moshi from the nested info object.
 */
package com.peldalix.normezo.entity.http.response.country

import com.squareup.moshi.JsonClass

/**
 * The generated adapter reads JSON keys by these exact property names, so renaming has_group
 * changes the key it expects.
 */
@JsonClass(generateAdapter = true)
data class CountryInfoResponse(
    val code: String,
    val has_group: Boolean,
    val home: List<String>,
    val name: String,
    val timezone: String,
    val version: Int
)
