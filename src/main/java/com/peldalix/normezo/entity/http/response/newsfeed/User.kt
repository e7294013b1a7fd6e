/*
 * Moshi-generated JSON model of a newsfeed user, plus a factory that builds one from an id, a
 * photo and a full name.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys take the defaults (id 0, empty strings, no photo), while a key sent as JSON null
 * yields null, because every field is nullable.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: Int? = 0,
    @Json(name = "displayPhoto")
    val displayPhoto: DisplayPhoto? = null,
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "workplacePositionDisplay")
    val workplacePositionDisplay: String? = "",
    @Json(name = "locationDisplay")
    val locationDisplay: String? = "",
    @Json(name = "role")
    val role: String? = "",
    @Json(name = "status")
    val status: String? = ""
)

/** A feed user with a full name (FilteredFeedActivity's question authors): the name is [User.name]. */
fun User(id: Int?, displayPhoto: DisplayPhoto?, fullName: String?): User =
    User(id = id, displayPhoto = displayPhoto, name = fullName)
