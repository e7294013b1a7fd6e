/*
 * Moshi-serialized request body carrying a notification's read and opened flags.
 */
package com.peldalix.normezo.entity.http.request.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateReadOpenedBody(
    val isRead: Boolean,
    val isOpened: Boolean
)
