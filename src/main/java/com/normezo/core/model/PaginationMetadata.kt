/*
 * Pagination info holding a non-null item count that defaults to 0.
 */
package com.normezo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationMetadata(

    @Json(name = "count")
    val count: Int = 0
)
