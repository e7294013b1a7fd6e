/*
 * Turns reaction-picker events for one post into local state changes and outgoing ReactionParams.
 * On a pick or a dismissal it follows the same order: update the button, call setReaction on the
 * feed item, call notifySelfChanged and reload, then report to the connection listener. Dismissal
 * branches on whether the post already has a reaction of the current user. With none, it applies
 * LIKE and reports an add. With one, it passes false for that reaction and reports a removal.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.View

import com.normezo.R
import com.normezo.appui.custom.ReactionButton

import app.feed.reaction.ReactionParams

import app.model.enums.ContentType
import app.model.enums.ReactionType

import reactions.ReactionsBuilder

internal class ReactionListener(
    private val position: Int,
    private val view: View,
    private val item: TextItem,
) : ReactionsBuilder.ReactionsListener {

    /**
     * Forwards the picker's visibility straight to the connection listener's enabled state.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        item.connectionListener?.onEnabledChanged(visible)
    }

    override fun onReactionSelected(reaction: Triple<String, Int, ReactionType>) {
        view.findViewById<ReactionButton>(R.id.btnReact)?.updateReaction(reaction.second, reaction.first, true)
        // The previous reaction is read before setReaction, so ReactionParams carries the reaction
        // held before this pick.
        val previousReaction: ReactionType? = item.feedItem.post.myReaction
        // The flag is true only when the pick differs from the previous reaction. For example,
        // picking LIKE while myReaction is already LIKE passes false.
        item.feedItem.setReaction(reaction.third, reaction.third != previousReaction)
        item.notifySelfChanged()
        item.reload()
        // userId comes from the cached user and falls back to 0 when there is none. The dismissal
        // paths use item.authorId instead.
        item.connectionListener?.onItemAdded(
            ReactionParams(
                position = position,
                objectType = ContentType.POST,
                objectId = item.postId,
                userId = item.appCache.getUser(true)?.id ?: 0,
                reactionType = reaction.third,
                previousReaction = previousReaction,
                isIncrementing = true
            )
        )
    }

    override fun onDismissed() {
        val currentReaction: ReactionType? = item.feedItem.post.myReaction
        // A dismissal with no existing reaction is treated as a plain like: LIKE is applied with
        // true and reported as an add, with previousReaction null.
        if (currentReaction == null) {
            val reaction: ReactionType = ReactionType.LIKE
            item.bindReaction(reaction, true, view.context, view.findViewById(R.id.btnReact))
            item.feedItem.setReaction(reaction, true)
            item.notifySelfChanged()
            item.reload()
            item.connectionListener?.onItemAdded(
                ReactionParams(
                    position = position,
                    objectType = ContentType.POST,
                    objectId = item.postId,
                    userId = item.authorId,
                    reactionType = reaction,
                    previousReaction = currentReaction,
                    isIncrementing = true
                )
            )
        } else {
            // With an existing reaction, the same type is bound and set with false and reported
            // through onItemRemoved, with reactionType and previousReaction equal and
            // isIncrementing false.
            item.bindReaction(currentReaction, false, view.context, view.findViewById(R.id.btnReact))
            item.feedItem.setReaction(currentReaction, false)
            item.notifySelfChanged()
            item.reload()
            item.connectionListener?.onItemRemoved(
                ReactionParams(
                    position = position,
                    objectType = ContentType.POST,
                    objectId = item.postId,
                    userId = item.authorId,
                    reactionType = currentReaction,
                    previousReaction = currentReaction,
                    isIncrementing = false
                )
            )
        }
    }
}
