/*
 * Moshi's generated adapters turn the CPD progress reply into nested data classes. The progress
 * record refers to its module only by id. It may also hold a certificate with its email, phone and
 * delivery details.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdProgressResponse(
    val id: Int?,
    val module: Module?,
    val examStatus: String?,
    val totalAttempts: Int?,
    val certificate: Certificate?,
) {

    @JsonClass(generateAdapter = true)
    data class Module(
        val id: Int?,
    )

    @JsonClass(generateAdapter = true)
    data class Certificate(
        val email: String,
        val mobileNumber: MobileNumber?,
        val deliveryStatus: String?,
        val url: String?,
    ) {

        @JsonClass(generateAdapter = true)
        data class MobileNumber(
            val rawText: String?,
        )
    }
}
