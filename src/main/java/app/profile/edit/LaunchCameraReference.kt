/*
 * Callback that starts the activity's image picker with a capture intent from its loading handler,
 * passing null when no handler is set.
 */
package app.profile.edit

import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity

class LaunchCameraReference(private val editBasicProfileActivity: EditBasicProfileActivity): () -> Unit {
    override fun invoke() {
        editBasicProfileActivity.imagePickerLauncher.launch(
            editBasicProfileActivity.loadingHandler?.createCaptureIntent(editBasicProfileActivity)
        )
    }
}
