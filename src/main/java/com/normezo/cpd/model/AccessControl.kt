/*
 * Moshi-generated JSON model with two nullable string fields, exam and pages.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessControl(
    @param:Json(name = "exam") val exam: String?,
    @param:Json(name = "pages") val pages: String?
)
