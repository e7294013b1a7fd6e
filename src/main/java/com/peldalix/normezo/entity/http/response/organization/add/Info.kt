/*
 * Optional profile fields, each nullable. The snake_case names double as JSON keys.
 */
package com.peldalix.normezo.entity.http.response.organization.add

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    val business_nature: String?,
    val course: String?,
    val phone_1: String?,
    val zipcode: String?
)
