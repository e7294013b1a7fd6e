/*
 * Uploads one multipart file part through the upload service and turns the wrapped outcome into an
 * AppResult: the response body on success, or an AppError whose code separates upload, network,
 * cancellation and other failures.
 */
package app.repository

import app.api.UploadService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.module.ModuleUploadResponse
import http.result.ApiResult
import http.result.safeApiCall
import java.util.concurrent.CancellationException
import javax.inject.Inject

class ModuleRepository @Inject constructor(
    private val api: UploadService
) {

    suspend fun postUpload(file: okhttp3.MultipartBody.Part): AppResult<ModuleUploadResponse> {
        val errorCode = ErrorCode.ModuleUploadError
        val response = safeApiCall(null) {
            api.upload(file)
        }
        // Every HTTP status gets the module upload code, and only the message differs. Unhandled
        // errors are split by exception type, so a cancelled upload gets JobCancellationError
        // instead of the generic code. On the JVM, coroutine cancellation exceptions are
        // java.util.concurrent.CancellationException.
        return when (response) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError ->
                when (response.statusCode) {
                    400 -> AppResult(
                        error = AppError(errorCode, "Something went wrong uploading.")
                    )
                    else -> AppResult(
                        error = AppError(errorCode, "Uncaught response code ${response.statusCode}")
                    )
                }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}")
            )
            is ApiResult.UnhandledNetworkError ->
                if (response.exception is CancellationException) AppResult(
                    error = AppError(ErrorCode.JobCancellationError, "Upload cancelled: ${response.message}")
                )
                else AppResult(
                    error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}")
                )
        }
    }

}
