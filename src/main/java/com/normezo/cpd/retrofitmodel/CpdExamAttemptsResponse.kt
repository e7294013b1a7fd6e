/*
 * Wraps the exam attempts listed under the JSON data key; the list may be null.
 */
package com.normezo.cpd.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.cpd.model.ExamAttempt

@JsonClass(generateAdapter = true)
data class CpdExamAttemptsResponse(
    @Json(name = "data") val data: List<ExamAttempt>?
)
