/*
 * Wraps one Post for display and keeps a local copy that on-screen actions update before the
 * server hears of them. setReaction changes the viewer's reaction and the counts in place and sets
 * a flag. While that flag is set, refresh reloads the post but keeps the local reaction fields
 * over the server's. Reactions.commit later sends whatever myReaction is current. postType,
 * sharedItem and likeCount are worked out from the current post on every read.
 */
package app.feed

import app.content.Post
import app.model.AppError
import app.model.enums.ReactionType
import app.repository.NewsFeedRepository

/**
 * A post of a feed with the repository that reloads and deletes it: the model of the feed's rows
 * (TextItem and its kinds).
 */
class FeedItem(post: Post, @Transient val repository: NewsFeedRepository) {

    /** The post as last loaded; [refresh] replaces it. */
    var post: Post = post
        private set

    /** The post (the rows read it under these names too). */
    val content: Post
        get() = post

    val data: Post
        get() = post

    /** What kind of post this is; a shared post is SHARED whatever it shares. */
    val postType: Post.PostType
        get() = when {
            // The order of these checks decides the type when several parts are set: a post with
            // both a job and media reports JOB, and any shared post reports SHARED.
            post.shared != null -> Post.PostType.SHARED
            post.job != null -> Post.PostType.JOB
            post.discussion != null -> Post.PostType.DISCUSSION
            post.survey != null -> Post.PostType.SURVEY
            post.media != null -> Post.PostType.MEDIA
            post.link != null -> Post.PostType.LINK
            else -> Post.PostType.TEXT
        }

    fun postType(): Post.PostType = postType

    fun type(): Post.PostType = postType

    /** The post this one shares, if any. */
    val sharedItem: FeedItem?
        get() = post.shared?.let { FeedItem(it, repository) }

    /** All reactions to the post, of every kind. */
    val likeCount: Int
        get() = post.reactions.values.sum()

    /** The viewer's reaction was changed on screen ([setReaction]) since the post was last loaded. */
    private var reactionChanged = false

    /**
     * Loads the post again; false when it could not be loaded (then the old one stays). A reaction
     * just changed on screen stays as the row shows it: the rows reload at once, while the screen's
     * ReactionViewModel sends the reaction a moment later.
     */
    suspend fun refresh(): Boolean {
        val fresh = repository.getPostV2(post.postId).successPayload ?: return false
        // Only myReaction and reactions are carried over. Every other field, such as the text,
        // comes from the freshly loaded post.
        post = if (reactionChanged) fresh.copy(myReaction = post.myReaction, reactions = post.reactions) else fresh
        // The flag lasts for one successful reload only, so a later refresh takes the server's
        // reactions in full. A failed reload returns earlier and keeps the flag.
        reactionChanged = false
        return true
    }

    /**
     * The viewer's reaction changed on screen: with [add], [reaction] becomes the viewer's (its count
     * +1, the previous one's -1); else the viewer's reaction is removed (its count -1).
     */
    fun setReaction(reaction: ReactionType, add: Boolean) {
        val counts = post.reactions.toMutableMap()
        // The old reaction is removed first, so a change of reaction moves one count. Example:
        // counts A=3, B=1 with myReaction A; setReaction(B, true) gives A=2, B=2. With add false
        // only the old count drops, whatever reaction is passed. Counts never go below zero.
        post.myReaction?.let { old -> counts[old] = ((counts[old] ?: 0) - 1).coerceAtLeast(0) }
        if (add) counts[reaction] = (counts[reaction] ?: 0) + 1
        post = post.copy(myReaction = if (add) reaction else null, reactions = counts)
        reactionChanged = true
    }

    /** The post screen's result for this row's reaction: as [setReaction]. */
    fun updateReaction(reaction: ReactionType, add: Boolean) = setReaction(reaction, add)

    /** The post's text was edited in place. */
    fun updateMessage(text: String) {
        post = post.copy(content = text)
    }

    /** Shares the post at once to the user's own feed, with no caption; the error, or null. */
    suspend fun shareNow(): AppError? = repository.sharePost(postId = post.postId, sharePost = "")

    /** Deletes the post; the error, or null when it is gone. */
    suspend fun delete(): AppError? = repository.deletePost(post.postId)

    /** The viewer's reaction as the row shows it, to be sent to the server (app.feed.listeners.CommitReactionsJob). */
    val reactions = Reactions()

    inner class Reactions {
        /** Sends the viewer's reaction (none: nothing to send); the reaction that could not be sent, or null. */
        suspend fun commit(): ReactionType? {
            // Only a reaction that is set gets sent. With none, this returns null without calling
            // the repository.
            val reaction = post.myReaction ?: return null
            // A send counts as failed when the result's error is non-null, and the unsent reaction
            // is then handed back to the caller.
            return if (repository.postReaction(app.model.enums.ContentType.POST, post.postId, reaction).error == null) null else reaction
        }
    }
}
