/*
 * Converts a reactions response into ReactionCounts for like, love, clap, curious and wow, in that
 * order.
 */
package app.repository

import app.content.ReactionCounts
import app.model.AppResult
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetReactionsResponse

internal object GetReactionsMapper : (GetReactionsResponse?) -> AppResult<ReactionCounts> {
    override fun invoke(response: GetReactionsResponse?): AppResult<ReactionCounts> {
        // A null response, null meta or null count each becomes 0, so a missing body yields
        // all-zero counts rather than an error.
        val like = response?.meta?.like ?: 0
        val love = response?.meta?.love ?: 0
        val clap = response?.meta?.clap ?: 0
        val curious = response?.meta?.curious ?: 0
        val wow = response?.meta?.wow ?: 0

        return AppResult(
            ReactionCounts(
                like,
                love,
                clap,
                curious,
                wow
            )
        )
    }
}
