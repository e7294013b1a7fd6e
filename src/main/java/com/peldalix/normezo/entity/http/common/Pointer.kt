/*
 * A generic pointer whose type defaults to "Pointer", with a mutable id and an optional attributes
 * payload.
 */
package com.peldalix.normezo.entity.http.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Pointer<T>(
    var id: Int = 0,
    val type: String = "Pointer",
    val className: String = "",
    val attributes: T? = null
)
