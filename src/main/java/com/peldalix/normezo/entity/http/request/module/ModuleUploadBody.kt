/*
 * Moshi request body that sends one URL string for a module upload.
 */
package com.peldalix.normezo.entity.http.request.module

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleUploadBody(
    val url: String
)
