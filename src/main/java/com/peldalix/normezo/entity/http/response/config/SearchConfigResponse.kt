/*
 * Holds the search screen configuration as two optional sections, landing and results. Each
 * section carries only a nullable faceting flag, and both sections default to null when absent.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchConfigResponse(
    @Json(name = "search_landing")
    val landingConfig: LandingResponse? = null,
    @Json(name = "search_results")
    val resultsConfig: ResultsResponse? = null
) {
    @JsonClass(generateAdapter = true)
    data class ResultsResponse(
        @Json(name = "is_facetting_enabled")
        val isFacettingEnabled: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class LandingResponse(
        @Json(name = "is_facetting_enabled")
        val isFacettingEnabled: Boolean?
    )
}
