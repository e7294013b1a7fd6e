package app.model.enums

/**
 * The description strings are lowercase forms of the names, and MEDIA, PHOTO and VIDEO are
 * separate types.
 */
enum class PostType(val description: String) {
    TEXT(description="text"),
    LINK(description="link"),
    MEDIA(description="media"),
    PHOTO(description="photo"),
    VIDEO(description="video"),
    DISCUSSION(description="discussion"),
    SHARED(description="shared"),
    JOB(description="job");

    /** The description as the feed screens read it (FilteredFeedActivity). */
    val value: String get() = description
}
