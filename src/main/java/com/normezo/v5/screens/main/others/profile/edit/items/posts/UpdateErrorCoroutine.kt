package com.normezo.v5.screens.main.others.profile.edit.items.posts

/**
 * Recovers from an error by refreshing the feed item and returns the refresh result.
 */
internal suspend fun updateError(item: TextItem): Any? {
    val feedItem = item.feedItem
    return feedItem.refresh()
}
