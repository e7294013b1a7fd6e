/*
 * Describes the user an annotation points to; only id lacks a default, the other fields default to
 * null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AnnotationUser(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "role")
    val role: String? = null,
    @Json(name = "status")
    val status: String? = null
) : Serializable
