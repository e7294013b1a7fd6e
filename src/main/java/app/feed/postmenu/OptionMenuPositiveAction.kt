/*
 * Refreshes a feed item, then tells the view's adapter to redraw that row.
 */
package app.feed.postmenu

import app.feed.postmenu.NewsFeedPresenter as FeedSearchView
import app.feed.FeedItem

suspend fun optionMenuPositiveAction(feedSource: FeedItem, view: FeedSearchView, position: Int) {
    feedSource.refresh()
    view.feedAdapter.notifyItemChanged(position)
}
