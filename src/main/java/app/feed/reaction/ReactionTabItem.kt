/*
 * Pairs a ReactionType with a count as one immutable value.
 */
package app.feed.reaction

import app.model.enums.ReactionType

data class ReactionTabItem(
        val count: Int,
        val reactionType: ReactionType
)
