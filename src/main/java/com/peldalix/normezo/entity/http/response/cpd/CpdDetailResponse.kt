/*
 * Describes the nested JSON shape of a detail response as Moshi-bound data classes: a top-level
 * data object holds a cpd entry, a wrapped list of packages and a wrapped list of points. Every
 * property is nullable, so a missing key or a JSON null leaves that property null instead of
 * failing the parse.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdDetailResponse(
    @Json(name = "data") val data: Data?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "cpd")      val cpd: CpdResponse.Data?,
        @Json(name = "packages") val packages: Packages?,
        @Json(name = "points")   val points: Points?
    ) {
        @JsonClass(generateAdapter = true)
        data class Packages(
            @Json(name = "data") val data: List<DataPackage>?
        ) {
            @JsonClass(generateAdapter = true)
            data class DataPackage(
                @Json(name = "id")   val id: Int?,
                @Json(name = "url")  val url: String?,
                @Json(name = "size") val size: String?
            )
        }

        @JsonClass(generateAdapter = true)
        data class Points(
            @Json(name = "data") val data: List<DataPoint>?
        ) {
            @JsonClass(generateAdapter = true)
            data class DataPoint(
                @Json(name = "role")         val role: String?,
                @Json(name = "label")        val label: String?,
                @Json(name = "pointsEarned") val pointsEarned: Double?,
                @Json(name = "moduleEntry")  val moduleEntry: ModuleEntry?
            ) {
                @JsonClass(generateAdapter = true)
                data class ModuleEntry(
                    @Json(name = "id") val id: Int?
                )
            }
        }
    }
}
