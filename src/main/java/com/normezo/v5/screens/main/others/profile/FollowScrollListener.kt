/*
 * Asks FollowActivity to load more rows when the endless scroller reaches a new page. It ignores
 * the page number and skips requests while a load is running.
 */
package com.normezo.v5.screens.main.others.profile

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.EndlessScrollListener

/**
 * Scroll listener that loads more entries into the [FollowActivity] list.
 */
internal class FollowScrollListener(val activity: FollowActivity,
                           manager: LinearLayoutManager) : EndlessScrollListener(manager) {

    override fun onLoadMore(page: Int) {
        if (!activity.isLoading) {
            FollowActivity.loadMore(activity)

            System.gc()
        }
    }

}
