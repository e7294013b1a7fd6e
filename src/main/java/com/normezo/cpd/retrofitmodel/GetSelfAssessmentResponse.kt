/*
 * Moshi-decoded response that holds one SelfAssessment under the "data" key, or null if that key
 * is missing or null.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.cpd.model.SelfAssessment

@JsonClass(generateAdapter = true)
data class GetSelfAssessmentResponse(
    @Json(name = "data") val item: SelfAssessment?
)
