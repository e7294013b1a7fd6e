/*
 * Moshi response model: success is false if the key is absent, and null if it is sent as null.
 */
package com.normezo.core.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultOperationResponse(
    @Json(name = "success") val success: Boolean? = false
)
