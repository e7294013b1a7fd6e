/*
 * Request body carrying a required CPD segment id and an optional email address.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdCertificateBody(
    @Json(name = "emailAddress") val emailAddress: String?,
    @Json(name = "cpdSegmentId") val cpdSegmentId: Int,
)
