/*
 * Data event wrapping one news feed item response and compared by that item.
 */
package com.normezo.v5.common.events

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

data class NewsFeedItemUpdateEvent(val newsFeedItem: NewsFeedItemResponse)
