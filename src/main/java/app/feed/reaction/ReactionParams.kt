package app.feed.reaction

import app.model.enums.ContentType
import app.model.enums.ReactionType

/**
 * Input for a reaction change. The previous reaction is null when the user had none before.
 */
data class ReactionParams(
        val position: Int,
        val objectType: ContentType,
        val objectId: Int,
        val userId: Int,
        val reactionType: ReactionType,
        val previousReaction: ReactionType?,
        val isIncrementing: Boolean
) {
    /** The reacted object's id (the home screen's analytics name for [objectId]). */
    val id: Int
        get() = objectId

    /** The reaction (the home screen's name for [reactionType]). */
    val reaction: ReactionType
        get() = reactionType
}
