/*
 * One newsfeed category with its label, type, analytics key and clickability; all four fields are
 * required.
 */
package com.peldalix.normezo.entity.http.common.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCategories(
    val label: String,
    val type: String,
    val analyticsKey: String,
    val isClickable: Boolean
)
