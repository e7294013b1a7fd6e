/*
 * Creates a new, uniquely named empty file for a photo or video in the app's external Pictures or
 * Movies folder.
 */
package androidx.databinding

import android.content.Context
import android.os.Environment
import app.model.enums.MediaType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The files the camera writes a new photo or video into: under the app's external Pictures or
 * Movies folder (shared through the app's FileProvider, res/xml/file_paths.xml).
 */
object MediaFiles {

    /** A new empty file such as IMG_20240101_120000_123.jpg (VID_..., .mp4 for a video). */
    @JvmStatic
    @Throws(IOException::class)
    fun createFile(context: Context, type: MediaType): File {
        // The English locale keeps the timestamp digits in ASCII whatever the device language is.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val video = type == MediaType.VIDEO
        // getExternalFilesDir returns null when external storage is unavailable, and that case
        // reaches the caller as an IOException.
        val storageDir = context.getExternalFilesDir(if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
            ?: throw IOException("external storage unavailable")
        // createTempFile adds a random part after the prefix, so two files made in the same second
        // still get different names.
        return File.createTempFile((if (video) "VID_" else "IMG_") + timeStamp + "_", if (video) ".mp4" else ".jpg", storageDir)
    }
}
