/*
 * Describes the JSON body for a new newsfeed post, read and written by a Moshi-generated adapter
 * and built from nested types shared with the newsfeed response models.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.Shared
import com.peldalix.normezo.entity.http.response.newsfeed.User
import java.io.Serializable

/**
 * Only country has no default, so every caller must supply it. Parsing fails if it is absent. type
 * and groupId default to an empty string and 0, not null, so those keys are written unless they
 * are set to null.
 */
@JsonClass(generateAdapter = true)
data class CreatePostBody(
    @Json(name = "user") var user: User? = null,
    @Json(name = "type") var type: String? = "",
    @Json(name = "caption") var caption: Caption? = null,
    @Json(name = "publishedAt") var publishedAt: String? = null,
    @Json(name = "mediaItems") val mediaItems: List<MediaItem>? = null,
    @Json(name = "link") val link: Link? = null,
    @Json(name = "postStats") val postStats: PostStats? = null,
    @Json(name = "shared") val shared: Shared? = null,
    @Json(name = "country") val country: String,
    @Json(name = "groupId") var groupId: Int? = 0
) : Serializable
