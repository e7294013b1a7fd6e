package app.api

import com.peldalix.normezo.entity.http.request.ssc.HeartBody
import com.peldalix.normezo.entity.http.response.ssc.SscEntriesResponse
import com.peldalix.normezo.entity.http.response.ssc.SscEntryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The SSC ("secret santa") entries and the hearts given to them (SscListActivity, SscDetailsActivity).
 */
interface SscService {
    /**
     * The newest entries, older than [to] when it is given (the list's next date range); limit is
     * the page size.
     */
    @GET("ssc/entries")
    suspend fun getEntries(
        @Query("to") to: String?,
        @Query("limit") limit: Int,
    ): Response<SscEntriesResponse>

    /** One secret santa's entry with the caller's heart on it. */
    @GET("ssc/entries/{secretSantaId}")
    suspend fun getEntry(
        @Path("secretSantaId") secretSantaId: Int,
    ): Response<SscEntryResponse>

    /** Gives ("heart") or takes back ("none") the caller's heart on an entry of a request. */
    @PUT("ssc/requests/{requestId}/entries/{entryId}/heart")
    suspend fun putHeart(
        @Path("requestId") requestId: Int,
        @Path("entryId") entryId: Int,
        @Body body: HeartBody,
    ): Response<SscEntryResponse>
}
