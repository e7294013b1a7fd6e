/*
 * Names home screen layouts by string and parses input back, falling back to None.
 */
package app.model.enums

enum class HomeScreenType(val value: String) {
    NewsFeed(value = "newsfeed"),
    QnA(value = "qna"),
    NewHomeScreen(value = "newHomeScreen"),
    None(value = "none");

    companion object {
        fun fromValue(input: String): HomeScreenType {
            // Input is lowercased first, so "Q&A" and "qna" both give QnA and "newHomeScreen"
            // matches; unknown text yields None, never null.
            return when (input.lowercase()) {
                "newsfeed" -> NewsFeed
                "qna", "q&a" -> QnA
                "newhomescreen" -> NewHomeScreen
                else -> None
            }
        }
    }
}
