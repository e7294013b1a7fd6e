/*
 * Connects the reactions picker for one post to its ReactionButton and the adapter's
 * mentionClickListener. Picker visibility is forwarded as an enabled flag. Choosing a reaction
 * marks the button and reports an add that carries the prior reaction. Dismissing the picker acts
 * as a plain tap, clearing an existing reaction or else applying a like. Every report is a
 * ReactionParams for a POST with the constructor's object id, user id and position.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import app.model.enums.ContentType
import app.model.enums.ReactionType
import app.feed.reaction.ReactionParams
import reactions.ReactionsBuilder
import com.normezo.R
import com.normezo.appui.custom.ReactionButton

internal class ReactionSelectListener(
    private val reactionButton: ReactionButton?,
    private val adapter: PostAdapter,
    private val position: Int,
    private val objectId: Int,
    private val userId: Int,
    private val selectedReaction: ReactionType?,
) : ReactionsBuilder.ReactionsListener {
    override fun onVisibilityChanged(visible: Boolean) {
        adapter.mentionClickListener?.onEnabledChanged(visible)
    }

    override fun onReactionSelected(reaction: Triple<String, Int, ReactionType>) {
        val (reactionName, reactionIcon, reactionType) = reaction

        reactionButton?.updateReaction(reactionIcon, reactionName, selected = true)

        adapter.mentionClickListener?.onItemAdded(
            ReactionParams(
                objectId = objectId,
                objectType = ContentType.POST,
                userId = userId,
                position = position,
                reactionType = reactionType,
                previousReaction = selectedReaction,
                isIncrementing = true,
            ),
        )
    }

    override fun onDismissed() {
        // Dismissing toggles the button: one already showing a reaction is cleared, and otherwise
        // it falls through to a default like.
        if (reactionButton?.reacted == true) {
            reactionButton?.updateReaction(
                null,
                null,
                false,
            )
            // A removal is reported only when a previous reaction is known; with a null
            // selectedReaction the button is cleared without any report.
            selectedReaction?.let {
                adapter.mentionClickListener?.onItemRemoved(
                    ReactionParams(
                        objectId = objectId,
                        objectType = ContentType.POST,
                        userId = userId,
                        position = position,
                        reactionType = it,
                        previousReaction = null,
                        isIncrementing = false,
                    ),
                )
            }
        } else {
            // The default like uses the first entry of R.array.reaction as its label.
            reactionButton?.updateReaction(
                R.drawable.ic_emoji_like,
                adapter.activity.resources.getStringArray(R.array.reaction)[0],
                selected = true,
            )
            // As on the picker path, this report increments and passes selectedReaction as the
            // reaction being replaced.
            adapter.mentionClickListener?.onItemAdded(
                ReactionParams(
                    objectId = objectId,
                    objectType = ContentType.POST,
                    userId = userId,
                    position = position,
                    reactionType = ReactionType.LIKE,
                    previousReaction = selectedReaction,
                    isIncrementing = true,
                ),
            )
        }
    }
}
