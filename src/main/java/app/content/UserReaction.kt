/*
 * Holds one user's reaction: identity, photo, role, nullable reaction and account status, and a
 * mutable follow flag.
 */
package app.content

import app.model.enums.AccountStatus
import app.model.enums.ReactionType

data class UserReaction(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val photo: String,
    val reaction: ReactionType?,
    val role: String,
    val userStatus: AccountStatus?,
    var isFollowed: Boolean,
)
