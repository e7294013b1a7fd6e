/*
 * Runs the like request on the IO dispatcher, then on the caller's dispatcher calls onHideClicked
 * and rebinds counts, so the counts are redrawn only after the request returns.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun toggleLike(item: TextItem, like: Boolean, view: View) {
    withContext(Dispatchers.IO) { likeRequest(item.feedItem, like) }
    item.actionListener?.onHideClicked(item.feedItem, like)
    item.bindCounts(view)
}
