/*
 * Replaces the feed item's message with the shareText of the given value.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

internal suspend fun updateContent(item: TextItem, value: TextItem.ShareNewsFeedItem) =
    item.feedItem.updateMessage(value.shareText)
