package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Self Assessment 列表数据
 */
@JsonClass(generateAdapter = true)
data class SelfAssessmentItemResponse(
    @Json(name = "id")
    val id: Int? = 0,
    @Json(name = "type")
    val type: String? = "",
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "displayPhoto")
    val displayPhoto: String? = "",
    @Json(name = "viewUrl")
    val viewUrl: String? = ""
)
