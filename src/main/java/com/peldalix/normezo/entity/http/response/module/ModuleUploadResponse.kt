/*
 * Models an upload reply: a url plus image entries, each pairing a size label with a url.
 */
package com.peldalix.normezo.entity.http.response.module

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleUploadResponse(
    val url: String?,
    val images:List<Image>?
) {
    @JsonClass(generateAdapter = true)
    data class Image(
        val imageSize: String?,
        val url: String?
    )
}
