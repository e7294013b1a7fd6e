/*
 * JSON model for one bookmark, read by a Moshi-generated adapter. Every field is nullable, so a
 * missing or null key gives null rather than a parse failure. Timestamps stay raw strings.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdBookmark(
    @param:Json(name = "id") val id: Int?,
    @param:Json(name = "userId") val userId: Int?,
    @param:Json(name = "title") val title: String?,
    @param:Json(name = "subtitle") val subtitle: String?,
    @param:Json(name = "cpdId") val cpdId: Int?,
    @param:Json(name = "url") val url: String?,
    @param:Json(name = "page") val page: String?,
    @param:Json(name = "createdAt") val createdAt: String?,
    @param:Json(name = "updatedAt") val updatedAt: String?,
    @param:Json(name = "deletedAt") val deletedAt: String?
)
