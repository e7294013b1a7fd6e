package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.View

import com.normezo.R
import com.normezo.appui.custom.ReactionButton

import app.feed.reaction.ReactionParams

import app.model.enums.ContentType
import app.model.enums.ReactionType

import picker.ReactionPicker

/**
 * Handles picker events for one post row. position is passed on so listeners can find the row.
 */
internal class ReactionListener(
    private val position: Int,
    private val view: View,
    private val item: TextItem,
) : ReactionPicker.Listener {

    override fun onVisibilityChanged(visible: Boolean) {
        // Forwards picker visibility, for example to block other input while the picker is open.
        item.connectionListener?.onEnabledChanged(visible)
    }

    /**
     * Triple holds text first, emoji resource second and reaction type third.
     */
    override fun onReactionSelected(reaction: Triple<String, Int, ReactionType>) {
        view.findViewById<ReactionButton>(R.id.btnReact)?.updateReaction(
            emoji = reaction.second,
            text = reaction.first,
            animate = true
        )
        // The second argument is true only when the picked type differs from the current one.
        // Picking the same reaction again passes false.
        item.feedItem.setReaction(reaction.third, reaction.third != item.feedItem.state.reaction)
        // Notifies and reloads only after the feed state changes, so the rebind reads the new
        // reaction.
        item.notifySelfChanged()
        item.reload()
        item.connectionListener?.onItemAdded(
            ReactionParams(
                position = position,
                contentType = ContentType.POST,
                postId = item.postId,
                targetId = item.appCache.getUser(true)?.id ?: 0,
                reactionTypeId = reaction.third,
                text = null,
                addFeedMessage = true
            )
        )
    }

    /**
     * Dismissing without a pick toggles the reaction. With no reaction it adds LIKE; otherwise it
     * removes the current one.
     */
    override fun onDismissed() {
        val currentReaction: ReactionType? = item.feedItem.state.reaction
        if (currentReaction == null) {
            val reaction: ReactionType = ReactionType.LIKE
            // Draws the button before the state change. The same notify and reload order follows.
            TextItem.bindReaction(
                reaction = reaction,
                addReaction = true,
                context = view.context,
                view = view.findViewById(R.id.btnReact),
            )
            item.feedItem.setReaction(reaction, true)
            item.notifySelfChanged()
            item.reload()
            // Unlike a picked reaction, this path targets the author id.
            item.connectionListener?.onItemAdded(
                ReactionParams(
                    position = position,
                    contentType = ContentType.POST,
                    postId = item.postId,
                    targetId = item.authorId,
                    reactionTypeId = reaction,
                    text = null,
                    addFeedMessage = true
                )
            )
        } else {
            // Redraws the current reaction with addReaction false before clearing it from the
            // state.
            TextItem.bindReaction(
                reaction = currentReaction,
                addReaction = false,
                context = view.context,
                view = view.findViewById(R.id.btnReact),
            )
            item.feedItem.setReaction(currentReaction, false)
            item.notifySelfChanged()
            item.reload()
            // Reports a removal with addFeedMessage false, so no feed message is requested.
            item.connectionListener?.onItemRemoved(
                ReactionParams(
                    position = position,
                    contentType = ContentType.POST,
                    postId = item.postId,
                    targetId = item.authorId,
                    reactionTypeId = currentReaction,
                    text = null,
                    addFeedMessage = false
                )
            )
        }
    }
}
