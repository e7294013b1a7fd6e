/*
 * Loads the first batch of users who liked the activity's post and appends each as a User item to
 * the activity's adapter. It reads and writes PostLikesActivity state directly: postId, pageNumber
 * and mAdapter. pageNumber grows by the number of items received, so MoreLikesLoader can use it as
 * its offset. The shimmer placeholder on rvLikers is hidden whether the fetch succeeds or fails.
 */
package app.post.ui

import app.logging.AppUtils
import com.peldalix.normezo.entity.http.response.social.connections.get.Connection
import com.peldalix.normezo.entity.http.response.social.connections.get.DisplayPhoto
import com.peldalix.normezo.entity.http.response.social.connections.get.User
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.view.activity.PostLikesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitialLikesLoader(private val activity: PostLikesActivity) {
    suspend fun load(scope: CoroutineScope) {
        // The repository call runs on the main dispatcher.
        val result = withContext(Dispatchers.Main) { activity.newsFeedRepository.getLikePostReaction(activity.postId) }
        if (result.error == null) {
            val data = result.successPayload
            if (data != null) {
                // pageNumber counts items, not pages: 20 likes received add 20.
                activity.pageNumber += data.size
                for (response in data) {
                    // A missing user id becomes 0, a missing last name becomes empty, and a
                    // missing follow flag becomes false.
                    activity.mAdapter.addItem(User(
                        connection = Connection(response.connection?.id),
                        displayPhoto = DisplayPhoto(response.user?.displayPhoto?.url),
                        firstName = response.user?.firstName,
                        id = response.user?.id ?: 0,
                        lastName = response.user?.lastName ?: "",
                        role = response.user?.role,
                        isFollowed = response.isFollowed ?: false
                    ))
                }
            }
            (activity.findViewCached(R.id.rvLikers) as ShimmerRecyclerViewX).hideShimmerAdapter()
        }
        else {
            (activity.findViewCached(R.id.rvLikers) as ShimmerRecyclerViewX).hideShimmerAdapter()
            // The error is logged under the class of the passed scope, and its message may be
            // null.
            AppUtils.logErrorFor(
                activity.applicationContext,
                scope.javaClass,
                Throwable(result.error?.message)
            )
        }
    }
}
