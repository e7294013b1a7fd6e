/*
 * Holds a JSON "message" value, which is empty when the key is absent.
 */
package com.peldalix.normezo.entity.constants

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyObject(
    @Json(name = "message") val message: String? = ""
)
