/*
 * Holds only a required integer id, so parsing fails without it.
 */
package com.peldalix.normezo.entity.http.response.organization.add

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Organization(
    val id: Int
)
