/*
 * Maps the certificate-send reply onto a single nullable success flag, using a Moshi-generated
 * adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdSendCertificateResponse(
    @Json(name = "success")
    val success: Boolean?,
)
