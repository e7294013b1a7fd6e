/*
 * Decodes one CPD's detail: the top-level data object holds the CPD plus its packages and points,
 * and each of those lists sits one level deeper under its own data key.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.cpd.model.Cpd
import com.normezo.cpd.model.CpdPackage
import com.normezo.cpd.model.CpdPoint

@JsonClass(generateAdapter = true)
data class GetCpdDetailResponse(
    @Json(name = "data") val data: Data?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "cpd") val cpd: Cpd?,
        @Json(name = "packages") val packages: Packages?,
        @Json(name = "points") val points: Points?
    ) {
        /**
         * Packages and Points only unwrap that inner key, so packages are read as
         * data?.packages?.data.
         */
        @JsonClass(generateAdapter = true)
        data class Packages(
            @Json(name = "data") val data: List<CpdPackage>?
        )

        @JsonClass(generateAdapter = true)
        data class Points(
            @Json(name = "data") val data: List<CpdPoint>?
        )
    }
}
