/*
 * Moshi-generated adapters decode a JSON object whose "data" array holds per-item outcomes, each
 * with a success flag, a status code and a message.
 */
package com.peldalix.normezo.entity.http.response.organization.delete

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteOrganizationBatchResponse(@Json(name = "data") val data: List<Data?>?) {
    /**
     * Both the list and its entries may be null, and so may every field in an entry.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "success") val success: Boolean?,
        @Json(name = "statusCode") val statusCode: Int?,
        @Json(name = "message") val message: String?
    )
}
