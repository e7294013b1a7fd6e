/*
 * Carries only a user id, written by Moshi as JSON.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id: Int,
)
