/*
 * Holds release notes as two optional string lists, major and minor.
 */
package com.peldalix.normezo.entity.http.version

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notes(
    val major: List<String>?,
    val minor: List<String>?,

    )
