package com.peldalix.normezo.entity.http.request.ssc

import com.squareup.moshi.Json

/** The heart given to an SSC entry: "heart", or "none" to take it back (model.ReactionType.value). */
data class HeartBody(
    @Json(name = "reaction")
    val reaction: String,
)
