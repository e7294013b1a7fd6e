/*
 * This type holds a single required url. It is distinct from the nullable DisplayPhoto types
 * nested in JoinGroupVerifyCodeResponse.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayPhoto(
    val url: String
)
