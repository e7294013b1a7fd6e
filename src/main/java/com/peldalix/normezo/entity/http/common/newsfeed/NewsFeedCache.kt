/*
 * Holds a cached news feed: its items plus the ids of liked and followed posts, each defaulting to
 * an empty list when missing from the JSON.
 */
package com.peldalix.normezo.entity.http.common.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a plain class, not a data class, so equality is identity. Each instance gets its own
 * fresh default lists, so one cache's mutable id lists are never shared with another's.
 */
@JsonClass(generateAdapter = true)
class NewsFeedCache(
    @Json(name = "items")
    val items: List<NewsFeedItemResponse> = listOf(),
    @Json(name = "likedPostIds")
    val likedPostIds: MutableList<Int> = mutableListOf(),
    @Json(name = "followedPostIds")
    val followedPostIds: MutableList<Int> = mutableListOf())
