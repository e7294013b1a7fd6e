/*
 * Carries only the numeric user id nested in an installation update response.
 */
package com.peldalix.normezo.entity.http.response.installation.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id: Int
)
