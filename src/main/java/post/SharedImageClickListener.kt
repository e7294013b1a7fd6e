/*
 * Opens the photo viewer on the whole list of photo urls, starting at this tile's index.
 */
package post

import android.app.Activity
import android.content.Intent
import android.view.View
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity

/**
 * One tile of a shared post's photo grid (edit screen): opens the photo viewer on all the photos,
 * at the tapped one, as the feed's photo grid does.
 */
class SharedImageClickListener(
    private val activity: Activity,
    private val photos: ArrayList<String>,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, ViewPhotoActivity::class.java)
        // The viewer reads the list under "photos" and the start index under "position"; index is
        // not range-checked here.
        intent.putStringArrayListExtra("photos", photos)
        intent.putExtra("position", index)
        activity.startActivity(intent)
    }
}
