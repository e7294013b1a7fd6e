/*
 * Holds an object id together with its ContentType as one value.
 */
package app.feed.reaction

import app.model.enums.ContentType

data class ReactionRedirect(
        val objectId: Int,
        val objectType: ContentType
)
