/*
 * Moshi decodes a locale entry; as a plain class it lacks data-class equality and copy.
 */
package com.peldalix.normezo.entity.http.response.locales

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Locale(
    val android: String,
    val ios: String,
    val label: String,
    val name: String,
    val priority: Int
)
