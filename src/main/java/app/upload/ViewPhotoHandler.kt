/*
 * Permission callback for the photo viewer. When permission is granted it opens the save-options
 * dialog, and a denial does nothing.
 */
package app.upload

import com.gun0912.tedpermission.PermissionListener
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity

class ViewPhotoHandler(private val activity: ViewPhotoActivity): PermissionListener {
    override fun onPermissionGranted() = activity.showSaveOptionsDialog()
    override fun onPermissionDenied(deniedPermissions: MutableList<String>) {}
}
