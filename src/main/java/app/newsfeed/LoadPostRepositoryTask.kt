/*
 * Returns the post for the activity's postId from its news feed repository.
 */
package app.newsfeed

import com.normezo.v5.screens.main.newsfeed.PostActivity

private suspend fun loadPostRepository(activity: PostActivity) =
    activity.newsFeedRepository.getPost(activity.postId)
