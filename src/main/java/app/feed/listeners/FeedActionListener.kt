package app.feed.listeners

import app.content.Group
import app.content.Mention
import app.content.User
import app.feed.FeedItem
import app.model.enums.ReactionType

/**
 * What a feed's rows report to their screen. The rows (TextItem and its kinds) and their click
 * listeners call these; a screen overrides the events it acts on, the others do nothing.
 */
interface FeedActionListener {
    fun onError(error: String) {}
    fun onLikeClicked(item: FeedItem, position: Int) {}
    fun onCommentClicked(item: FeedItem, position: Int) {}
    fun onShareClicked(item: FeedItem) {}
    fun onSubscribeClicked(item: FeedItem, position: Int) {}
    fun onPhotoClicked(group: Group, position: Int, item: FeedItem) {}
    fun onLinkClicked(item: FeedItem, url: String) {}
    fun onItemClicked(item: FeedItem) {}
    fun onMenuClicked(item: FeedItem, position: Int) {}
    fun onReactionClicked(item: FeedItem, position: Int) {}
    fun onDeleteClicked(item: FeedItem) {}
    fun onVoteClicked(item: FeedItem, isChecked: Boolean, position: Int) {}
    fun onUserClicked(mention: Mention) {}
    fun onTagClicked(user: User, item: FeedItem) {}
    fun onReportClicked(item: FeedItem, details: String) {}
    fun onHideClicked(item: FeedItem, delete: Boolean) {}

    // The rows' own events (TextItem and its kinds).
    fun onPostClick(item: FeedItem, position: Int) {}
    fun onCommentClick(item: FeedItem, position: Int) {}
    fun onShareClick(item: FeedItem, position: Int) {}
    fun onShareCountClick(item: FeedItem, position: Int) {}
    fun onLikeCountClick(item: FeedItem, position: Int) {}
    fun onReactionCountClick(item: FeedItem) {}
    fun onReactionSelected(item: FeedItem, reaction: ReactionType, position: Int) {}
    fun onFollowToggle(item: FeedItem, isFollowing: Boolean, position: Int) {}
    fun onProfileClick(item: FeedItem, position: Int) {}
    fun onExpandClick(item: FeedItem, position: Int) {}
    fun onViewMoreClick(item: FeedItem, message: String, position: Int) {}
    fun onLinkClick(item: FeedItem, url: String) {}
    fun onMentionClick(mention: Mention) {}
    fun onHashtagClick(hashtag: String) {}

    // The rows' click listeners (app.feed.listeners).
    fun onCaptionClicked(item: FeedItem) {}
    fun onImageClicked(item: FeedItem, index: Int) {}
    fun onPhotoClicked(item: FeedItem, index: Int) {}
    fun onPostClicked(item: FeedItem, position: Int) {}
    fun onItemClicked(item: FeedItem, position: Int) {}
    fun onItemOptionsClicked(item: FeedItem, position: Int) {}
    fun onLinkItemClicked(item: FeedItem, url: String) {}
    fun onReactionClicked(item: FeedItem, reaction: ReactionType?, position: Int) {}
    fun onShareClicked(item: FeedItem, position: Int) {}
    fun onUserClicked(user: User, item: FeedItem) {}
    fun onVideoClicked(item: FeedItem) = onDeleteClicked(item) // the screens play a video in onDeleteClicked (ShareItem's video click calls it)
    fun onQueryClicked(query: String) {}

    // Further events the feed screens handle.
    fun onFooterClicked(item: FeedItem) {}
    fun onGroupClicked(group: Group, position: Int, item: FeedItem) {}
    fun onVideoClicked(item: FeedItem, position: Int) {}
    fun onVoteClicked(item: FeedItem) {}
    fun onMenuClicked(item: FeedItem, isSubscribed: Boolean, position: Int) {}

    // The home screen's forms (HomeFragmentV2 overrides them).
    fun onVoteClicked(item: FeedItem, position: Int) {}
    fun onHideClicked(item: FeedItem) {}
    fun onHideClickedWithFlag(item: FeedItem, isActive: Boolean) {}
    fun onItemPinned(item: FeedItem) {}
}
