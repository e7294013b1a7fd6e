/*
 * Moshi request body pairing an optional email address with a required integer cpdSegmentId.
 */
package com.peldalix.normezo.entity.http.request.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdCertificateBody(
    @Json(name = "emailAddress") val emailAddress: String?,
    @Json(name = "cpdSegmentId") val cpdSegmentId: Int

)
