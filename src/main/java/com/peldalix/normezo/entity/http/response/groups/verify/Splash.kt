/*
 * This type holds background and url strings. Both are required, so Moshi fails to parse JSON in
 * which either is absent.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Splash(
    val background: String,
    val url: String
)
