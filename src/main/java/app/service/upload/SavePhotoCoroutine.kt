/*
 * Uploads the photo at a given position in the service's photo list and reports the outcome back
 * to the service. It first decodes the image to record its width and height, then branches on the
 * URI scheme. A content URI is queried for its display name and streamed through
 * SavePhotoUploadCoroutine, which itself calls onPhotoUploaded. A file URI is turned into a File,
 * uploaded by ResolvePhotoUriCoroutine, and its result is reported by the caller. Both progress
 * listeners post a 1-based position against the size of the photo list.
 */
package app.service.upload

import app.analytics.Analytics
import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import bridge.ProgressListener
import com.peldalix.normezo.entity.http.response.module.ModuleUploadResponse
import com.normezo.data.service.UploadPostService
import app.model.enums.MediaType
import app.validation.errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppUtils
import app.misc.FileRequestBody
import app.misc.UriRequestBody
import app.model.AppResult
import okhttp3.MultipartBody
import androidx.core.net.toFile
import java.io.File
import java.io.IOException

class SavePhotoCoroutine(
    private val service: UploadPostService,
    private val index: Int,
    private val total: Int?
) {

    suspend operator fun invoke() {
        // A missing photo list ends the call without any onPhotoUploaded callback; index must lie
        // within the list or the lookup throws.
        val uris = service.photoUris ?: return
        val uri = uris[index]
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        val file = File(uri.path!!)
        BitmapFactory.decodeFile(file.absolutePath, options)

        // Decode the full bitmap to read its width and height
        val bitmap = try {
            MediaStore.Images.Media.getBitmap(service.contentResolver, uri)
        } catch (e: IOException) {
            AppUtils.logException(e)
            null
        }
        // A failed decode leaves bitmap null, so 0 is recorded for both width and height.
        val bundle = Bundle().apply {
            putInt("height", bitmap?.height ?: 0)
            putInt("width", bitmap?.width ?: 0)
        }
        // Sizes are appended in call order, so these lists line up with photo indices only when
        // photos are processed in index order.
        service.widthList?.add(bundle.getInt("width"))
        service.heightList?.add(bundle.getInt("height"))

        // A null scheme, or any scheme other than content or file, returns without reporting a
        // result for this index.
        when (uri.scheme ?: return) {
            ContentResolver.SCHEME_CONTENT -> {
                val listPhoto = service.contentResolver
                    .query(
                        uri,
                        null,
                        null,
                        null,
                        null
                    ) ?: return
                listPhoto.use {
                    // An empty cursor is still reported as a FileNotFound result, so the service
                    // learns that this index has finished.
                    if (it.count == 0) {
                        service.onPhotoUploaded(
                            index, AppResult.errorResult<ModuleUploadResponse>(ErrorCode.FileNotFound, ""), total
                        )
                        return
                    }
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    it.moveToFirst()
                    val photoName: String = it.getString(nameIndex)
                    // The upload, and the onPhotoUploaded call inside it, run on the IO
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        SavePhotoUploadCoroutine(
                            service, uri, photoName, index, total
                        ).invoke()
                    }
                }
            }
            ContentResolver.SCHEME_FILE -> {
                val response = withContext(Dispatchers.IO) {
                    ResolvePhotoUriCoroutine(
                        uri, service, index
                    ).invoke()
                }
                // Only the file-scheme branch reports here; the content-scheme branch reports from
                // inside SavePhotoUploadCoroutine.
                service.onPhotoUploaded(index, response, total)
            }
        }
    }

    class ResolvePhotoUriCoroutine(
        private val uri: Uri,
        private val service: UploadPostService,
        private val index: Int
    ) {

        /**
         * Builds a FileRequestBody tagged with the image media type and posts it as the multipart
         * field "file", returning the upload result unchanged.
         */
        suspend operator fun invoke(): AppResult<ModuleUploadResponse> {
            val requestFile = FileRequestBody(
                uri.toFile(),
                ResolvePhotoProgressListener(
                    service, index
                ),
                MediaType.IMAGE.description
            )
            // The part is named after the file that uri.toFile() resolves from the same URI as
            // the body.
            val body =
                MultipartBody.Part.createFormData("file", uri.toFile(
                ).name, requestFile)
            return service.uploadManager.postUpload(body)
        }

        class ResolvePhotoProgressListener(
            private val service: UploadPostService,
            private val index: Int
        ) : ProgressListener {

            /**
             * Position is 1-based: index 2 in a list of 5 photos posts (3, 5, i); a cleared list
             * gives a count of 0.
             */
            override fun onProgress(i: Int) {
                UploadPostService.postProgress(
                    index + 1, service.photoUris?.size ?: 0, i
                )
            }
        }
    }

    class SavePhotoUploadCoroutine(
        private val service: UploadPostService,
        private val uri: Uri,
        private val displayName: String,
        private val index: Int,
        private val total: Int?
    ) {

        suspend operator fun invoke() {
            // The descriptor is opened only to read statSize, and use closes it after the upload;
            // a null descriptor gives a size of 0.
            service.contentResolver.openFileDescriptor(uri, "r").use { parcelFileDescriptor ->
                val size = parcelFileDescriptor?.statSize ?: 0L
                val requestFile = UriRequestBody(
                    uri, service.contentResolver, size,
                    SavePhotoProgressListener(service, index), MediaType.IMAGE.description
                )
                // The multipart filename is the display name read from the resolver cursor, not
                // the URI path.
                val body = MultipartBody.Part.createFormData("file", displayName, requestFile)
                val response = service.uploadManager.postUpload(body)
                service.onPhotoUploaded(index, response, total)
            }
        }

        class SavePhotoProgressListener(
            private val service: UploadPostService,
            private val index: Int
        ) : ProgressListener {

            override fun onProgress(i: Int) {
                UploadPostService.postProgress(
                    index + 1, service.photoUris?.size ?: 0, i
                )
            }
        }
    }


}
