package app.feed.listeners

import app.content.Group
import app.content.Mention
import app.content.User
import app.feed.FeedItem

/**
 * Callbacks raised by feed item views; each takes the item it concerns, and the position where
 * given is the item's place in the list.
 */
interface FeedActionListener {
    fun onError(error: String)
    fun onLikeClicked(item: FeedItem, position: Int)
    fun onCommentClicked(item: FeedItem, position: Int)
    fun onShareClicked(item: FeedItem)
    fun onSubscribeClicked(item: FeedItem, position: Int)
    fun onPhotoClicked(group: Group, position: Int, item: FeedItem)
    fun onLinkClicked(item: FeedItem, url: String)
    fun onItemClicked(item: FeedItem)
    fun onMenuClicked(item: FeedItem, position: Int)
    fun onReactionClicked(item: FeedItem, position: Int)
    fun onDeleteClicked(item: FeedItem)
    /**
     * isChecked carries the new checked state of the voted option.
     */
    fun onVoteClicked(item: FeedItem, isChecked: Boolean, position: Int)
    fun onUserClicked(mention: Mention)
    fun onTagClicked(user: User, item: FeedItem)
    fun onReportClicked(item: FeedItem, details: String)
    fun onHideClicked(item: FeedItem, delete: Boolean)

}
