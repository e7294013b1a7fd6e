/*
 * Deletes the feed item, then removes its row at the given position from the group page adapter.
 */
package app.feed.postmenu

import app.feed.FeedItem
import com.normezo.v5.screens.main.group.GroupActivityV2

suspend fun DeletePostAction(
        feedViewModel: FeedItem,
        activity: GroupActivityV2,
        position: Int
) {
        feedViewModel.delete()
        activity.groupPageAdapter.removeItem(position)
}
