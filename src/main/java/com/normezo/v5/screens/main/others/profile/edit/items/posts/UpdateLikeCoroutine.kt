/*
 * Subscribes or unsubscribes the post according to value.isSubscribing and returns the repository
 * result. It works like likeRequest but takes its flag from the value.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

internal suspend fun updateLike(item: TextItem, value: TextItem.SubscribeNewsFeedItem): Any? {
    val feedItem = item.feedItem
    return if (value.isSubscribing) {
        feedItem.repository.subscribePost(feedItem.content.postId)
    } else {
        feedItem.repository.unSubscribePost(feedItem.content.postId)
    }
}
