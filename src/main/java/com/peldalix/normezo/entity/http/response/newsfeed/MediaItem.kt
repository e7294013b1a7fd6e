/*
 * Parses a media entry whose type is required, keeping its pixel size as strings and exposing
 * numeric height and width computed on each read.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItem(
    val type: String,
    val url: String?,
    @Json(name = "height")
    val pxHeight: String? = "0px",
    @Json(name = "width")
    val pxWidth: String? = "0px",
    val thumbnail: Thumbnail? = null
) {
    // Pixel values such as "120px" as numbers; 0 when missing or malformed.
    val height: Int
        get() {
            return try {
                // "120px" becomes "120" then 120; a null string or text like "12.5" throws, and
                // the catch below turns that into 0.
                Integer.parseInt(pxHeight?.replace("px", ""))
            } catch (e: Exception) {
                0
            }
        }
    val width: Int
        get() {
            return try {
                Integer.parseInt(pxWidth?.replace("px", ""))
            } catch (e: Exception) {
                0
            }
        }
}
