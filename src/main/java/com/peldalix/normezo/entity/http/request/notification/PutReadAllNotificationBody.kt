/*
 * Request body pairing a required read flag with a cursor string.
 */
package com.peldalix.normezo.entity.http.request.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutReadAllNotificationBody(

    val isRead: Boolean,

    val cursor: String

)
