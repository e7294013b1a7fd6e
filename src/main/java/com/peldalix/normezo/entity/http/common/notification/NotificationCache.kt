/*
 * Wraps notification items in one object that Moshi reads and writes under the JSON key items.
 */
package com.peldalix.normezo.entity.http.common.notification

import com.peldalix.normezo.entity.http.response.notification.NotificationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When the items key is missing, the list defaults to empty.
 */
@JsonClass(generateAdapter = true)
data class NotificationCache(
    @Json(name = "items")
    val items: ArrayList<NotificationResponse.NotificationItem> = arrayListOf(),
)
