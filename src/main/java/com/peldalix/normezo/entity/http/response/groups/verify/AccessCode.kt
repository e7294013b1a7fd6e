/*
 * These fields hold the code's minimum and maximum length and its placeholder text. All are
 * non-null with no default, so Moshi rejects JSON that lacks any of them.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessCode(
    val maxLength: Int,
    val minLength: Int,
    val placeHolder: String
)
