package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.v5.entities.DisplayPhoto

/**
 * A payload without displayPhoto gets a default DisplayPhoto instead of null; an explicit null
 * still yields null.
 */
@m_2(generateAdapter = true)
data class ReactionUser(
    @k_2(name = "id") val id: Int,
    @k_2(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    @k_2(name = "firstName") val firstName: String,
    @k_2(name = "lastName") val lastName: String,
    @k_2(name = "role") val role: String?,
)
