package com.peldalix.normezo.entity.http.request.newsfeed

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.Shared
import com.peldalix.normezo.entity.http.response.newsfeed.User
import java.io.Serializable

/**
 * Every field type must also be Serializable, or Java serialization of this body fails. Only
 * country has no default, so every caller must supply it. type defaults to an empty string rather
 * than null, and groupId to 0.
 */
@m_2(generateAdapter = true)
data class CreatePostBody(
    @k_2(name = "user") var user: User? = null,
    @k_2(name = "type") var type: String? = "",
    @k_2(name = "caption") var caption: Caption? = null,
    @k_2(name = "publishedAt") var publishedAt: String? = null,
    @k_2(name = "mediaItems") val mediaItems: List<MediaItem>? = null,
    @k_2(name = "link") val link: Link? = null,
    @k_2(name = "postStats") val postStats: PostStats? = null,
    @k_2(name = "shared") val shared: Shared? = null,
    @k_2(name = "country") val country: String,
    @k_2(name = "groupId") var groupId: Int? = 0
) : Serializable
