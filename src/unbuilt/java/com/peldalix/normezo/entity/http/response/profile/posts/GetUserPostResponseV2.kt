package com.peldalix.normezo.entity.http.response.profile.posts

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * Items are read from "data", not "items"; meta defaults to a Meta whose count is zero.
 */
@m_2(generateAdapter = true)
data class GetUserPostResponseV2(
    @k_2(name = "data") val items: List<NewsFeedItemResponse> = emptyList(),
    @k_2(name = "meta") val meta: Meta? = Meta(),
) {
    @m_2(generateAdapter = true)
    data class Meta(@k_2(name = "count") val count: Int = 0)
}
