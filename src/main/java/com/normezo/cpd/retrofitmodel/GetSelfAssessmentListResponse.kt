/*
 * Moshi-decoded response that wraps a list of SelfAssessment items under "data" and pagination
 * details under "meta". Either one is null when its key is absent.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.PaginationMetadata
import com.normezo.cpd.model.SelfAssessment

@JsonClass(generateAdapter = true)
data class GetSelfAssessmentListResponse(
    @Json(name = "data") val items: List<SelfAssessment>?,
    @Json(name = "meta") val meta: PaginationMetadata?
)
