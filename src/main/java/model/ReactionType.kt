/*
 * Maps the reaction an SSC entry holds to and from the server's string. fromValue turns anything
 * other than "heart", including null, into None.
 */
package model

/**
 * The heart an SSC entry gets from a user (SscDetailsActivity's heartReaction): [Heart], or [None]
 * when it is taken back or none was chosen. [value] is what the server takes.
 */
enum class ReactionType(val value: String) {
    None("none"),
    Heart("heart");

    companion object {
        /** The server's value back to the reaction; anything else is [None]. */
        fun fromValue(value: String?): ReactionType = values().firstOrNull { it.value == value } ?: None
    }
}
