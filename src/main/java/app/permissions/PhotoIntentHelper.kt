package app.permissions

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.databinding.MediaFiles
import com.normezo.view.activity.BaseActivity
import app.model.enums.MediaType
import app.permission.PermissionRequestBuilder
import com.normezo.R
import java.io.File
import java.io.IOException

/**
 * Builds photo-capture intents with a dedicated [FileProvider] for camera results.
 */
class PhotoIntentHelper {

    /** `file:` path of the captured photo. Set by [createCaptureIntent] after the file is created. */
    @JvmField
    var photoUri: String = ""

    /**
     * Creates an intent that opens the device camera, writing the result to a file shared via FileProvider.
     */
    fun createCaptureIntent(activity: BaseActivity): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) != null) {
            // An IOException leaves filepath null, so the intent goes out without EXTRA_OUTPUT and
            // photoUri keeps its old value.
            val filepath: File? = try {
                MediaFiles.createFile(activity, MediaType.IMAGE)
            } catch (e: IOException) {
                null
            }

            if (filepath != null) {
                // The stored string is a plain file: path, while the camera is handed the content
                // URI below.
                photoUri = "file:${filepath.absolutePath}"
            }

            if (filepath != null) {
                // This local content URI shadows the photoUri property and only goes into the
                // intent extra.
                val photoUri = FileProvider.getUriForFile(
                    activity,
                    activity.getString(R.string.file_provider_authority),
                    filepath,
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            }
        }
        return intent
    }

    companion object {
        /**
         * Requests the given [permissions] and calls [onResult] with the denied list
         * (empty = all granted).
         */
        fun requestPermissions(
            helper: PhotoIntentHelper,
            activity: BaseActivity,
            permissions: List<String>,
            onResult: (List<String>) -> Unit,
        ) {
            // An empty list starts no request and never calls onResult.
            if (permissions.isNotEmpty()) {
                val callback = PermissionCallback(onResult)
                PermissionRequestBuilder().apply {
                    listener = callback
                    rationale = activity.getString(R.string.required_permissions)
                    this.permissions = permissions.toTypedArray()
                }.start()
            }
        }
    }
}
