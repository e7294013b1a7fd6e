/*
 * Wraps one page of CPD bookmarks: the items under data and the page details under meta, either of
 * which may be null.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.PaginationMetadata
import com.normezo.cpd.model.CpdBookmark

@JsonClass(generateAdapter = true)
data class CpdBookmarksResponse(
    @Json(name = "data") val data: List<CpdBookmark>?,
    @Json(name = "meta") val meta: PaginationMetadata?
)
