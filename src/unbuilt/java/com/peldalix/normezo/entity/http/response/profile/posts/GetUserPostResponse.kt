package com.peldalix.normezo.entity.http.response.profile.posts

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * Defaults let items fall back to an empty list; the two id lists are nullable, so an explicit
 * null can still arrive.
 */
@m_2(generateAdapter = true)
data class GetUserPostResponse(
    @k_2(name = "items") val items: List<NewsFeedItemResponse> = emptyList(),
    @k_2(name = "likedPostIds") val likedPostIds: List<Int>? = emptyList(),
    @k_2(name = "followedPostIds") val followedPostIds: List<Int>? = emptyList()
)
