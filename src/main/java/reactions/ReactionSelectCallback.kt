/*
 * Maps a selected position to a label, a drawable id and a ReactionType, and reports the three to
 * the builder's listener. Each call that does not throw returns true.
 */
package reactions

import app.model.enums.ReactionType
import com.normezo.R

class ReactionSelectCallback(
        private val reactions: Array<String>,
        private val builder: ReactionsBuilder
) :
        (Any?) -> Boolean {
    override fun invoke(index: Any?): Boolean {
        // The argument must be a Number. Null or any other type throws on the cast, and toInt
        // truncates a fractional value.
        val position = (index as Number).toInt()
        // A negative position reports nothing but still returns true.
        if (position >= 0) {
            val (type, resId) = when(position) {
                ReactionType.LIKE.id -> {
                    ReactionType.LIKE to R.drawable.ic_emoji_like
                }
                ReactionType.LOVE.id-> {
                    ReactionType.LOVE to R.drawable.ic_emoji_love
                }
                ReactionType.CLAP.id -> {
                    ReactionType.CLAP to R.drawable.ic_emoji_clap
                }
                ReactionType.CURIOUS.id -> {
                    ReactionType.CURIOUS to R.drawable.ic_emoji_curious
                }
                ReactionType.WOW.id -> {
                    ReactionType.WOW to R.drawable.ic_emoji_wow
                }
                // Unmatched positions fall back to LIKE without an icon
                else -> ReactionType.LIKE to 0
            }
            // The label is read from reactions at the position, so a position at or past the array
            // size throws even after the fallback to icon 0.
            builder.listener.onReactionSelected(Triple(reactions[position], resId, type))
        }
        return true
    }
}
