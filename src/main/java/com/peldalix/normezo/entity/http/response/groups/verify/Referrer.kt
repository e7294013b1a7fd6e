/*
 * This type pairs a name with this package's non-null DisplayPhoto, not the nested DisplayPhoto
 * types. Both fields are required.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Referrer(
    val displayPhoto: DisplayPhoto,
    val name: String
)
