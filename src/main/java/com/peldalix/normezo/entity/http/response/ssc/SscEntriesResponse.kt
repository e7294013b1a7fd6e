package com.peldalix.normezo.entity.http.response.ssc

import com.normezo.v5.screens.main.ssc.HeartResponseEntity
import com.squareup.moshi.Json

/** A page of SSC entries (GET ssc/entries). */
data class SscEntriesResponse(
    @Json(name = "data")
    val data: List<HeartResponseEntity>?,
)

/** One SSC entry (GET ssc/entries/{id}, PUT its heart). */
data class SscEntryResponse(
    @Json(name = "data")
    val data: HeartResponseEntity?,
)
