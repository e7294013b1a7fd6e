/*
 * Decodes one page of CPDs, keeping pinned entries apart from the data list, with pagination under
 * meta; any part may be null.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.PaginationMetadata
import com.normezo.cpd.model.Cpd

@JsonClass(generateAdapter = true)
data class GetCpdsResponse(
    @Json(name = "pinned") val pinned: List<Cpd>?,
    @Json(name = "data") val data: List<Cpd>?,
    @Json(name = "meta") val meta: PaginationMetadata?
)
