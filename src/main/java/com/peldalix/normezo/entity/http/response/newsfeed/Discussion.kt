/*
 * A Moshi-generated adapter maps a newsfeed discussion JSON object onto this class; absent keys
 * take the Kotlin defaults (empty title, no photos, id 0), while explicit nulls stay null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discussion(
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "description")
    val description: Description? = null,
    @Json(name = "user")
    val user: AnnotationUser? = null,
    @Json(name = "displayPhotos")
    val displayPhotos: List<DisplayPhoto>? = emptyList(),
    @Json(name = "isAnonymous")
    val isAnonymous: Boolean?,
    @Json(name = "publishedAt")
    val publishedAt: String?,
    @Json(name = "id")
    val id: Int? = 0
)
