/*
 * Refreshes the item's feed item and returns what refresh yields.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

internal suspend fun updateError(item: TextItem): Any? {
    return item.feedItem.refresh()
}
