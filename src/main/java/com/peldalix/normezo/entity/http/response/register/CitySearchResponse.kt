/*
 * Holds city search results as a nullable list of nullable name-and-id entries.
 */
package com.peldalix.normezo.entity.http.response.register

data class CitySearchResponse(
    val data: List<Data?>?
) {
    data class Data(
        val name: String?,
        val id: Int?
    )
}
