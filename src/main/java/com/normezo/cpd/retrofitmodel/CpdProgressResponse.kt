/*
 * Decodes CPD progress entries with the total points earned. Because data is non-null, a missing
 * or null data key makes the generated adapter throw instead of yielding null.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.cpd.model.CpdProgress

@JsonClass(generateAdapter = true)
data class CpdProgressResponse(
    @Json(name = "data") val data: List<CpdProgress>,
    @Json(name = "meta") val meta: ProgressMeta?
) {
    @JsonClass(generateAdapter = true)
    data class ProgressMeta(
        @Json(name = "pointsEarned") val pointsEarned: Double?
    )
}
