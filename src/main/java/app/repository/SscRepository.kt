/*
 * Each method passes call three things: the error code for its failure, the SscService request to
 * run, and a mapper that takes the payload out of the response's data field. The list request maps
 * a null data to an empty list, so an empty page and a null data look the same to the caller. The
 * single-entry requests throw IllegalStateException from the mapper instead.
 */
package app.repository

import app.api.SscService
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.normezo.v5.screens.main.ssc.HeartResponseEntity
import com.peldalix.normezo.entity.http.request.ssc.HeartBody
import model.ReactionType

/**
 * The SSC ("secret santa") calls of SscListActivity and SscDetailsActivity over SscService. Every
 * call comes back as an AppResult: a payload or an error, never a thrown exception.
 */
class SscRepository(private val sscApi: SscService) {

    /** The newest [limit] entries, older than [to] (an ISO date) when it is given. */
    suspend fun getHearts(to: String?, limit: Int): AppResult<List<HeartResponseEntity>> =
        call(ErrorCode.GetPostReactionsError, { sscApi.getEntries(to, limit) }) { it.data.orEmpty() }

    /** One secret santa's entry with the caller's heart. */
    suspend fun getHeart(secretSantaId: Int): AppResult<HeartResponseEntity> =
        call(ErrorCode.GetPostReactionError, { sscApi.getEntry(secretSantaId) }) { it.data ?: throw IllegalStateException("no entry") }

    /** Gives the caller's heart to an entry of a request, or takes it back with [ReactionType.None]. */
    suspend fun sendHeart(requestId: Int, entryId: Int, reaction: ReactionType): AppResult<HeartResponseEntity> =
        call(ErrorCode.ReactionPostError, { sscApi.putHeart(requestId, entryId, HeartBody(reaction.value)) }) {
            // A heart change whose reply has no entry raises the same exception as getHeart.
            it.data ?: throw IllegalStateException("no entry")
        }
}
