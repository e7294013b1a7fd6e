/*
 * Opens the photo viewer on the first media item of the post's shared content, if that item has a
 * url.
 */
package post

import android.app.Activity
import android.content.Intent
import android.view.View
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * The single photo of a shared post (edit screen): opens it in the photo viewer, as the feed's
 * shared photo does; a post without a photo url opens nothing.
 */
class SharedMediaClickListener(
    private val response: NewsFeedItemResponse,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If any step of the chain is missing (no shared content, no items, a null url), the
        // result is a blank url and the click is ignored.
        val url = response.shared?.mediaItems?.firstOrNull()?.url ?: ""
        if (url.isBlank()) return
        val intent = Intent(activity, ViewPhotoActivity::class.java)
        intent.putExtra("photo", url)
        activity.startActivity(intent)
    }
}
