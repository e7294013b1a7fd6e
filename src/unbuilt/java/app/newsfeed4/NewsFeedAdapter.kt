package app.newsfeed4

import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.feed.reaction.ReactionParams
import com.normezo.R
import com.normezo.appui.custom.ReactionButton
import com.normezo.appui.custom.socialview.SocialTextView
import reactions.ReactionsBuilder

class MainCommentMentionsUpdater(
    private val holder: NewsFeedAdapter.CommentViewHolder
) : (List<*>) -> Unit {
    override operator fun invoke(mentions: List<*>) {
        // The view may be absent from this holder's layout, in which case mentions are dropped.
        val tvComment = holder.findCachedViewById(R.id.tvMainComment) as SocialTextView?
        tvComment?.setMentionedUsers(mentions)
    }
}

class MessageShareMentionsUpdater(
    private val holder: NewsFeedAdapter.GroupHolder
) : (List<*>) -> Unit {
    override operator fun invoke(mentions: List<*>) {
        val tvMessage = holder.findCachedViewById(R.id.tvMessageShare) as SocialTextView?
        tvMessage?.setMentionedUsers(mentions)
    }
}

/**
 * Captures position and the reaction held when the picker opened, so every request reports the
 * change relative to that state.
 */
class CommentReactionCallback(
    private val holder: NewsFeedAdapter.CommentViewHolder,
    private val adapter: NewsFeedAdapter,
    private val position: Int,
    private val objectId: Int,
    private val userId: Int,
    private val previousReaction: ReactionType?
) : ReactionsBuilder.ReactionsListener {

    override fun onVisibilityChanged(visible: Boolean) {
        // Forwards picker visibility, letting the listener enable or disable other input while it
        // is open.
        adapter.mentionClickListener?.onEnabledChanged(visible)
    }

    override fun onReactionSelected(reaction: Triple<String, Int, ReactionType>) {
        (holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?)
            ?.updateReaction(reaction.second, reaction.first, true)
        adapter.mentionClickListener?.onItemAdded(
            ReactionParams(
                position = position,
                contentType = ContentType.COMMENT,
                objectId = objectId,
                userId = userId,
                reaction = reaction.third,
                previousReaction = previousReaction,
                withResult = true
            )
        )
    }

    override fun onDismissed() {
        // Dismissing without choosing toggles: a selected button is cleared, otherwise a like is
        // applied.
        val reactionButton = holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?
        if (reactionButton?.selected == true) {
            (holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?)?.updateReaction(
                null,
                null,
                false
            )
            // A removal is only reported when a reaction existed before; clearing with none sends
            // nothing.
            previousReaction?.let {
                adapter.mentionClickListener?.onItemRemoved(
                    ReactionParams(
                        position = position,
                        contentType = ContentType.COMMENT,
                        objectId = objectId,
                        userId = userId,
                        reaction = it,
                        previousReaction = null,
                        withResult = false
                    )
                )
            }
        } else {
            // Index 0 of the reaction array is used as the like label, matching ReactionType.LIKE
            // below.
            val title = adapter.activity.resources.getStringArray(R.array.reaction)[0]
            (holder.findCachedViewById(R.id.btnReactComment) as ReactionButton?)?.updateReaction(
                R.drawable.ic_emoji_like,
                title,
                true
            )
            // The default like is sent as an addition with the prior reaction, so the listener can
            // replace it.
            adapter.mentionClickListener?.onItemAdded(
                ReactionParams(
                    position = position,
                    contentType = ContentType.COMMENT,
                    objectId = objectId,
                    userId = userId,
                    reaction = ReactionType.LIKE,
                    previousReaction = previousReaction,
                    withResult = true
                )
            )
        }
    }
}
