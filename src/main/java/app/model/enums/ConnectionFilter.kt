package app.model.enums

/**
 * The description strings are lowercase forms of the constant names.
 */
enum class ConnectionFilter (val description: String) {
    FOLLOWING("following"),
    FOLLOW("follow"),
    FOLLOWERS("followers"),
    BLOCK("block"),
    BLOCKED("blocked"),
    BLOCKER("blocker"),
    POPULAR("popular"),
    DISCOVER("discover");

    /** The description under the name the messaging screens read it. */
    val value: String get() = description
}
