package app.newsfeed4

/**
 * Despite the name, this deletes the comment through preferences.deleteComment.
 */
suspend fun PostAdapter.commentFetchCoroutine(commentId: Int) =
    preferences.deleteComment(commentId)
