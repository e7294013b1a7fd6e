/*
 * Wraps one Info under a single "info" key for posting.
 */
package com.peldalix.normezo.entity.http.request.events

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostScannedQRDataBody(
    val info: Info
)
