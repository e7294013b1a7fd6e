/*
 * Captures a space id and a post id and, when invoked, requests that post's reactions with the
 * fixed arguments "all", 0 and 15.
 */
package app.repository

internal class ReactionTabsLambda(
    private val repository: NewsFeedRepository,
    private val spaceID: String,
    private val postID: Int,
) {
    suspend operator fun invoke() = repository.newsFeedService.getReactions(
        spaceID,
        postID,
        "all",
        0,
        15
    )

}
