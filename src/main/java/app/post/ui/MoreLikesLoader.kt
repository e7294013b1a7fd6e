/*
 * Loads the next batch of likers for the activity's post, passing activity.pageNumber as the
 * offset, and appends them to mAdapter as User items. It clears activity.loading on both success
 * and error. pageNumber grows by the number of items received, so each call continues where the
 * previous one ended.
 */
package app.post.ui

import app.logging.AppUtils
import com.peldalix.normezo.entity.http.response.social.connections.get.Connection
import com.peldalix.normezo.entity.http.response.social.connections.get.DisplayPhoto
import com.peldalix.normezo.entity.http.response.social.connections.get.User
import com.normezo.view.activity.PostLikesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MoreLikesLoader(private val activity: PostLikesActivity) {
    suspend fun load(scope: CoroutineScope) {
        // For example, after a first load of 20 items, 20 is passed; if 15 come back, pageNumber
        // becomes 35.
        val result = withContext(Dispatchers.Main) { activity.newsFeedRepository.getLikePostReaction(activity.postId, activity.pageNumber) }
        if (result.error == null) {
            activity.loading = false
            val data = result.successPayload
            // A null payload leaves pageNumber unchanged, so the next call asks for the same
            // offset.
            if (data != null) {
                activity.pageNumber += data.size
                for (response in data) {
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
        }
        else {
            // The loading flag is reset on failure too.
            activity.loading = false
            AppUtils.logErrorFor(
                activity.applicationContext,
                scope.javaClass,
                Throwable(result.error?.message)
            )
        }
    }
}
