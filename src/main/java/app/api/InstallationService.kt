/*
 * Declares PUT and DELETE calls on the same installation path keyed by a push key string; the PUT
 * sends an InstallationBody and the DELETE returns only a status.
 */
package app.api

import com.peldalix.normezo.entity.http.request.auth.InstallationBody
import com.peldalix.normezo.entity.http.response.installation.update.UpdateInstallationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.PUT

interface InstallationService {
    @PUT("installation/{pushKey}")
    suspend fun updateInstallation(
        @Path("pushKey") pushkey: String,
        @Body installationBody: InstallationBody
    ): Response<UpdateInstallationResponse>

    @DELETE("installation/{pushKey}")
    suspend fun deleteInstallation(
        @Path("pushKey") pushkey: String
    ): Response<Void>
}
