/*
 * Moshi reads these fields from JSON keys spelled exactly like the snake_case property names.
 */
package com.peldalix.normezo.entity.http.response.organization.suggestion

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    val business_nature: String?, val phone_1: String?,
    val zipcode: String?
)
