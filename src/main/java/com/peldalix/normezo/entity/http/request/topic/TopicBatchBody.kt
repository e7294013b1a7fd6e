/*
 * Request body holding a list of entries, each carrying one integer id, serialized under "data"
 * and "id".
 */
package com.peldalix.normezo.entity.http.request.topic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicBatchBody(
  @Json(name = "data") val data: List<Data>,
) {
  @JsonClass(generateAdapter = true)
  data class Data(
    @Json(name = "id") val id: Int
  )
}
