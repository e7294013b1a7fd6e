/*
 * Uploads one video named by a URI string and, when the upload returns a payload, creates a media
 * post that points to the uploaded URL. The resolver is queried for the display name and byte
 * size, and the upload then runs on the IO dispatcher in SaveVideoUploadCoroutine, which streams
 * the content through UriRequestBody. Upload errors are logged and posted through
 * UploadPostService.postError. Progress is posted with position and count fixed at zero.
 */
package app.service.upload

import android.net.Uri
import android.provider.OpenableColumns
import bridge.ProgressListener
import com.peldalix.normezo.entity.http.request.newsfeed.CreatePostBody
import com.peldalix.normezo.entity.http.response.module.ModuleUploadResponse
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem
import com.normezo.data.service.UploadPostService
import app.model.enums.MediaType
import app.model.enums.PostType
import app.validation.errors.ErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppUtils
import app.misc.UriRequestBody
import app.model.AppResult
import okhttp3.MultipartBody
import app.utils.LocaleUtils

class SaveVideoCoroutine(
    private val uriString: String?,
    private val service: UploadPostService,
    private val total: Int?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A null URI string or a null cursor ends the call silently, with no error posted.
        val uri = Uri.parse(uriString ?: return)
        val cursor = service.contentResolver.query(uri, null, null, null, null) ?: return
        cursor.use {
            if (it.count == 0) {
                // An error result is built only to pass its FileNotFound message to the global
                // error channel.
                AppResult.errorResult<Unit>(ErrorCode.FileNotFound, "").error?.let { error ->
                    UploadPostService.postError(Throwable(error.message))
                }
                return
            }
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            it.moveToFirst()
            val videoName: String = it.getString(nameIndex)
            // The SIZE column becomes the content length that the request body declares.
            val size: Long = it.getLong(sizeIndex)
            val response = withContext(Dispatchers.IO) {
                SaveVideoUploadCoroutine(
                    videoName, uri, service, size
                ).invoke()
            }
            // The error and the payload are checked separately, so whatever each one holds is
            // handled on its own.
            val uploadResponse = response.successPayload
            response.error?.let {
                // The class of the calling scope serves as the logging source.
                AppUtils.logErrorFor(
                    service.applicationContext,
                    scope.javaClass,
                    Throwable(it.message)
                )
                UploadPostService.postError(Throwable(it.message))
            }
            uploadResponse?.let {
                // A missing URL becomes an empty string before it is normalized, so a post is
                // still created.
                val url = LocaleUtils.normalizeUrl(it.url.orEmpty())
                val media = arrayOf(MediaItem(MediaType.VIDEO.description, url, null, null))
                service.createPost(
                    PostType.MEDIA.description,
                    CreatePostBody(
                        mediaItems = arrayListOf(*media),
                        country = service.appCacheRepository.getSessionToken(),
                        groupId = total
                    ),
                )
            }
        }
    }

    class SaveVideoUploadCoroutine(
        private val displayName: String,
        private val uri: Uri,
        private val service: UploadPostService,
        private val size: Long
    ) {

        suspend operator fun invoke(): AppResult<ModuleUploadResponse> {
            val uriRequestBody = UriRequestBody(
                uri, service.contentResolver, size,
                SaveVideoProgressListener(service), MediaType.VIDEO.description
            )
            val body =
                MultipartBody.Part.createFormData("file", displayName, uriRequestBody)
            return service.uploadManager.postUpload(body)
        }

        class SaveVideoProgressListener(
            private val service: UploadPostService
        ) : ProgressListener {

            /**
             * A single video has no place in a numbered batch, so position and count are sent as 0
             * and only the percentage varies.
             */
            override fun onProgress(progress: Int) {
                UploadPostService.postProgress(
                    0, 0, progress
                )
            }
        }
    }
}
