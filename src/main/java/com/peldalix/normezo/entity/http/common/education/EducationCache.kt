/*
 * Education content for one country and group, held as Others entries; every field has a default,
 * so absent keys become empty or zero.
 */
package com.peldalix.normezo.entity.http.common.education

import com.peldalix.normezo.entity.http.response.benefit.Others
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EducationCache(
    @Json(name = "country") val country: String = "",
    @Json(name = "groupId") val groupId: Int = 0,
    @Json(name = "content") val content: List<Others> = listOf()
)
