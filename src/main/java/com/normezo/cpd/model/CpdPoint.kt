/*
 * Moshi JSON model for points earned under a role and label. pointsEarned is a nullable Double,
 * and the linked module is reduced to just its id.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdPoint(
    @param:Json(name = "role") val role: String?,
    @param:Json(name = "label") val label: String?,
    @param:Json(name = "pointsEarned") val pointsEarned: Double?,
    @param:Json(name = "moduleEntry") val moduleEntry: ModuleEntry?
) {
    @JsonClass(generateAdapter = true)
    data class ModuleEntry(
        @param:Json(name = "id") val id: Int?
    )
}
