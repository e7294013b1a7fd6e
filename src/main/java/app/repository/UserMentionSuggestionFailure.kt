/*
 * Maps a failed mention-suggestion request to a GetUserMentionSuggestion error result. The status
 * code is ignored, so every failure looks the same.
 */
package app.repository

import app.content.User
import app.model.AppResult
import app.validation.errors.ErrorCode

internal object UserMentionSuggestionFailure : (Int) -> AppResult<List<User>> {
    override fun invoke(statusCode: Int): AppResult<List<User>> {
        return AppResult.errorResult(ErrorCode.GetUserMentionSuggestion)
    }
}
