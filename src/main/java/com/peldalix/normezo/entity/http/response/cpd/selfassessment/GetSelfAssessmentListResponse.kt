/*
 * Models the self-assessment list reply, where the "data" array becomes items and the "meta"
 * object becomes meta; both stay null when their key is absent.
 */
package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Get Self Assessment List 调用接口数据处理返回类
 */
@JsonClass(generateAdapter = true)
data class GetSelfAssessmentListResponse(
    @Json(name = "data")
    val items: List<SelfAssessmentItemResponse>?,
    @Json(name = "meta")
    val meta: MetaResponse?
) {
    @JsonClass(generateAdapter = true)
    data class MetaResponse(
        @Json(name = "count")
        val count: Int?
    )
}
