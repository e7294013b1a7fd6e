/*
 * Fetches a page of 30 comments from offset scrollPosition. The type is "job" only when ExtrasType
 * is "job", else "post". A deep-link id of -1 is sent as null.
 */
package app.newsfeed

import com.normezo.v5.screens.main.newsfeed.PostActivity

class LoadCommentsPageCoroutine(private val activity: PostActivity) {
    suspend fun run() =
        activity.newsFeedRepository.getComments(
            if (activity.intent.getStringExtra("ExtrasType") == "job") "job" else "post",
            activity.postId,
            activity.scrollPosition,
            30,
            activity.deeplinkCommentId.takeUnless { it == -1 }
        )
}
