/*
 * Declares a multipart POST to upload that sends one prepared file part and returns the parsed
 * ModuleUploadResponse inside a Response.
 */
package app.api

import com.peldalix.normezo.entity.http.response.module.ModuleUploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST

interface UploadService {
    @Multipart
    @POST("upload")
    suspend fun upload(
        @Part file: MultipartBody.Part
    ): Response<ModuleUploadResponse>
}
