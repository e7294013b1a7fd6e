/*
 * JSON body holding one required report message string.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportBody(
    val message: String
)
