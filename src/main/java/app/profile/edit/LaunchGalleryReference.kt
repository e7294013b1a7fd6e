/*
 * When invoked, asks the system to pick any image and launches that pick intent through the
 * activity's cropLauncher.
 */
package app.profile.edit

import android.content.Intent
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity

class LaunchGalleryReference(private val activity: EditBasicProfileActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        activity.cropLauncher.launch(intent)
    }
}
