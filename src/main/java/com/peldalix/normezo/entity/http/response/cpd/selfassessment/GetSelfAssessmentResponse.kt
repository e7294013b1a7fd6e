package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Get Self Assessment 调用接口数据处理返回类
 */
@JsonClass(generateAdapter = true)
data class GetSelfAssessmentResponse(
    @Json(name = "data")
    val item: SelfAssessmentItemResponse?
)
