/*
 * Deletes a post, then removes its row at the given position from the profile adapter.
 */
package app.profile.view

import app.feed.FeedItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity

class RemovePostCoroutine(
    private val position: Int,
    private val post: FeedItem,
    private val activity: ViewPageProfileActivity
) {
    suspend fun execute() {
        post.delete()
        activity.profileAdapter.removeItem(position)
    }
}
