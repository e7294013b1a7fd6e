/*
 * Pairs a country string with a list of Others entries, stored as JSON through Moshi.
 */
package com.peldalix.normezo.entity.http.common.rxclub

import com.peldalix.normezo.entity.http.response.benefit.Others
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to an empty country and an empty list.
 */
@JsonClass(generateAdapter = true)
data class RxClubCache(
    @Json(name = "country")
    val country: String = "",
    @Json(name = "content")
    val content: List<Others> = listOf(),
)
