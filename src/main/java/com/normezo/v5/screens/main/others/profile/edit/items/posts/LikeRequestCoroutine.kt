/*
 * Sends a subscribe request for the post when like is true and an unsubscribe request otherwise,
 * returning the repository result unchanged.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import app.feed.FeedItem

internal suspend fun likeRequest(feedItem: FeedItem, like: Boolean): Any? {
    return if (like) {
        feedItem.repository.subscribePost(feedItem.content.postId)
    } else {
        feedItem.repository.unSubscribePost(feedItem.content.postId)
    }
}
