/*
 * A country parsed by Moshi; name is required and must be non-null.
 */
package com.peldalix.normezo.entity.http.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    val name: String
)
