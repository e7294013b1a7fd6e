/*
 * Uploads the image at filePath as a multipart part on the IO dispatcher, then waits one second.
 * It then either publishes the error as a one-item list or stores the thumbnail URL and marks the
 * form changed. Loading is cleared last.
 */
package app.profile.edit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import app.model.enums.ImageVariant
import app.model.enums.MediaType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class UploadProfilePicTask(
    private val viewModel: EditBasicProfileViewModel,
    private val filePath: String
) {
    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) {
                val imageType = MediaType.IMAGE.description
                viewModel.moduleRepository.postUpload(filePath.let {
                    val imageFile = File(it)
                    val imageBody = imageFile.asRequestBody(imageType.toMediaTypeOrNull())

                    // The part is sent under the field name file, with the file's own name. A
                    // media type that cannot be parsed gives a null content type.
                    okhttp3.MultipartBody.Part.createFormData("file", imageFile.name, imageBody)
                })
            }

        delay(1000)

        // Error and success are exclusive. If both error and payload are null, nothing is set
        // here, but loading is still cleared.
        result.error?.let { viewModel.errors.onNext(listOf(it)) }
            ?: result.successPayload?.let { moduleUploadResponse ->
                viewModel.photoUrl.setValue(
                    moduleUploadResponse.images?.find {
                        // Only the first image whose size matches the thumbnail variant is used.
                        // If none matches, an empty URL is stored.
                        it.imageSize == ImageVariant.THUMBNAIL.description
                    }?.url ?: ""
                )
                viewModel.formChanged.setValue(
                    viewModel.isFormChanged()
                )
                viewModel.formChanged.setValue(true) // The photo is now uploaded.
            }

        viewModel.loading.onNext(false)
    }
}
