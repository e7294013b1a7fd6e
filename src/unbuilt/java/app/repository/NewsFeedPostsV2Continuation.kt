/*
 * Calls repository.getPostsV2 with zeros for page, page size and topic id and nulls for query and
 * author.
 */
package app.repository

internal class NewsFeedPostsV2Continuation(
    private val repository: NewsFeedRepository
) {
    suspend fun invokeSuspend(): Any? {
        return repository.getPostsV2(
            page = 0,
            pageSize = 0,
            topicId = 0,
            query = null,
            authorId = null
        )
    }
}
