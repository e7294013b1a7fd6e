/*
 * Moshi decodes a JSON locale entry with Android and iOS strings, label, name and priority.
 */
package com.peldalix.normezo.entity.http.response.locales

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryLocalesResponse(
    val android: String,
    val ios: String,
    val label: String,
    val name: String,
    val priority: Int,
)
