/*
 * Deletes a comment through the adapter's preferences and returns that call's result.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter

suspend fun PostAdapter.commentFetchCoroutine(commentId: Int) =
    preferences.deleteComment(commentId)
