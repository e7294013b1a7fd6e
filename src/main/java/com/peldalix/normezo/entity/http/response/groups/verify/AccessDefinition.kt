/*
 * This type holds two required string lists, home and primary. Moshi throws if either key is
 * missing or null.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessDefinition(
    val home: List<String>,
    val primary: List<String>
)
