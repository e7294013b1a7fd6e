package com.peldalix.normezo.entity.http.request.newsfeed

import C9.i
import C9.m_2

/**
 * Holds the chosen option ids for a poll answer and has no default.
 */
@m_2(generateAdapter = true)
data class PollAnswersBody(
    @i(name = "options")
    val options: List<Int>
)
