/*
 * Declares two calls keyed by the same event id: posting scanned QR data to an event and fetching
 * that event's details.
 */
package app.api

import com.peldalix.normezo.entity.http.request.events.PostScannedQRDataBody
import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST

interface EventService {
    /**
     * The event id goes into the path, while the scanned data is serialized into the request body.
     */
    @POST("event/{eventId}/scan")
    suspend fun scanQrCode(
        @Path("eventId") eventId: Int,
        @Body body: PostScannedQRDataBody,
    ): Response<PostScannedQRDataResponse>

    @GET("event/{eventId}")
    suspend fun getEventDetails(
        @Path("eventId") eventId: Int,
    ): Response<GetEventDetailsResponse>
}
