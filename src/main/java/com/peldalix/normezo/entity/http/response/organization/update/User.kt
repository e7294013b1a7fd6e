/*
 * Carries just the user's numeric id from an update response.
 */
package com.peldalix.normezo.entity.http.response.organization.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id: Int
)
