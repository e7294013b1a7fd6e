package com.peldalix.normezo.entity.http.response.social.following

import ci.JsonClass

/**
 * A followed user, known only by id.
 */
@JsonClass(generateAdapter = true)
data class Item(
    val id: Int
)
