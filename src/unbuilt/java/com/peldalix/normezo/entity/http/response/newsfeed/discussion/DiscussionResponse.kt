package com.peldalix.normezo.entity.http.response.newsfeed.discussion

import ci.m_2

@m_2(generateAdapter = true)
class DiscussionResponse(
    val isAnonymous: Boolean,
    val requestStatus: String,
    val id: Int,
    val post: DiscussionPost?
) {
    /**
     * The nested post and its id are both nullable, so a discussion can arrive with no post or
     * with a post that has no id.
     */
    @m_2(generateAdapter = true)
    data class DiscussionPost(
        val id: Int?
    )
}
