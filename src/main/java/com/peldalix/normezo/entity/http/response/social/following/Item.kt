/*
 * One followed entry, carrying only a non-null integer id.
 */
package com.peldalix.normezo.entity.http.response.social.following

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    val id: Int
)
