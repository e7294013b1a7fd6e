package bridge

import app.feed.reaction.ReactionParams
import app.feed.reaction.ReactionRedirect

/**
 * What a post or comment row reports about reactions: one added or removed, the reaction picker
 * shown or hidden, a reaction count opened (the redirect to the list of who reacted).
 */
interface ConnectionListener {

    fun onItemAdded(params: ReactionParams)

    fun onItemRemoved(params: ReactionParams)

    fun onItemChanged(redirect: ReactionRedirect)

    fun onEnabledChanged(enabled: Boolean)
}
