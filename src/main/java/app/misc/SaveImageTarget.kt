/*
 * Saves a bitmap delivered by Glide to the device's shared pictures as a JPEG, then shows a toast.
 * It first compresses the bitmap in memory to learn its size and compares that with free space on
 * the data partition. When there is not enough space, it shows a storage-full toast and saves
 * nothing. On Android 10 and later the file is written through MediaStore into DCIM/NormeZo/; on
 * older versions it is written directly under Pictures/NormeZo and announced to the media scanner.
 */
package app.misc

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.widget.Toast
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class SaveImageTarget(activity: ViewPhotoActivity) :
    com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
    @JvmField
    val context: Context = activity
    override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 100 is JPEG's highest setting. This first encoding is used only to measure the
        // size; the file is encoded again when it is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val fileSize = byteArray.size.toLong()
        var availableSpace: Long = -1
        try {
            val stat = StatFs(
                Environment.getDataDirectory()
                    .path
            )
            // Free bytes are block size times available blocks, for example 4096 × 1,000,000 =
            // 4,096,000,000 bytes. If StatFs throws, availableSpace stays -1, so the check below
            // fails for any file and the storage-full toast shows.
            availableSpace = stat.blockSize.toLong() * stat.availableBlocks
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (availableSpace <= fileSize) {
            Toast.makeText(
                context,
                context.getString(R.string.storage_almost_full),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val fileName = "SWP_" + System.currentTimeMillis() + ".jpg"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val collection =
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/NormeZo/")
                // IS_PENDING set to 1 keeps the new entry hidden from other apps until it is reset
                // to 0 after the bytes are written.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
                val image = context.contentResolver.insert(collection, values)
                // If insert returns null, nothing is written and no toast appears.
                image?.let {
                    context.contentResolver.openFileDescriptor(it, "w", null).use { pfd ->
                        val os = context.contentResolver.openOutputStream(image)
                        os.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                        values.clear()
                        values.put(MediaStore.Video.Media.IS_PENDING, 0)
                        context.contentResolver.update(image, values, null, null)
                        Toast.makeText(
                            context,
                            context.getString(R.string.all_savetophone_device),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

            } else {
                val basePath =
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "NormeZo"
                    )

                // Make sure the path directory exists.
                val dirExists = if (!basePath.exists()) {
                    // Make it, if it doesn't exit
                    basePath.mkdirs()
                } else true
                // If mkdirs fails, the save is skipped and no toast appears.
                if (dirExists) {
                    val imageFile = File(basePath, fileName)
                    val fos = FileOutputStream(imageFile)
                    fos.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                    val path = imageFile.absolutePath
                    // The scan broadcast asks the media scanner to index the new file, so it shows
                    // up in gallery apps on these older versions.
                    val downIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(File(path))
                    downIntent.data = contentUri
                    context.sendBroadcast(downIntent)
                    Toast.makeText(
                        context,
                        context.getString(R.string.all_savetophone_device),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
