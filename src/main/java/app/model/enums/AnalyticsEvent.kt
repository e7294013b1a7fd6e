/*
 * Pairs each feed list and each Q&A list with the event name string logged for it.
 */
package app.model.enums

enum class AnalyticsEvent(val eventName: String) {
    //News Feeds
    ALL_POSTS("all_posts"),
    MY_POSTS("my_posts"),
    /**
     * The string is "liked_posts", not "my_liked_posts" as the constant name suggests.
     */
    MY_LIKED_POSTS("liked_posts"),

    //Q&A
    ALL_QUESTIONS("all_questions"),
    MY_QUESTIONS("my_questions"),
    FOLLOWED_QUESTIONS("followed_questions");
}
