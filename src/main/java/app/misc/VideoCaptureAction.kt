/*
 * Runs once the video permission is granted. It creates a temporary .mp4 file in the app's
 * external Movies directory, exposes it through the FileProvider authority, and offers the
 * resulting content Uri to onVideoUriReady. If that callback returns false, it starts a
 * video-capture intent that writes to the Uri, using request code 6975, so the receiving activity
 * has to match that code in onActivityResult. Any failure is only printed, and a denied permission
 * does nothing.
 */
package app.misc

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import app.permission2.PermissionListener
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import java.io.File
import java.io.IOException

class VideoCaptureAction(activity: NewPostActivity, val onVideoUriReady: Function1<Uri, Boolean>): PermissionListener {
    val activity: Activity = activity

    override fun onPermissionGranted() {
        try {
            val storageDirectory = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            val directoryPath = File(storageDirectory, activity.applicationContext.resources.getString(R.string.app_name1))
            if (directoryPath.exists() || directoryPath.mkdirs()) {
                // The file is created directly in storageDirectory; the app-name subdirectory only
                // has to exist or be creatable for this branch to run.
                val imageFile = File.createTempFile("VID_" + System.currentTimeMillis() + "_", ".mp4", storageDirectory)
                val videoUri = FileProvider.getUriForFile(this.activity.applicationContext, this.activity.getString(R.string.file_provider_authority), imageFile)
                val isHandled = this.onVideoUriReady(videoUri)
                if (!isHandled) {
                    val intent = Intent("android.media.action.VIDEO_CAPTURE")
                    intent.putExtra("output", videoUri)
                    this.activity.startActivityForResult(intent, 6975)
                }
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
    }
}
