package app.repository

import app.content.User2
import app.model.AppResult
import app.validation.errors.ErrorCode

/**
 * The status code is ignored, so every failure maps to the same GetUserMentionSuggestion error.
 */
internal object UserMentionSuggestionFailure : (Int) -> AppResult<List<User2>> {
    override fun invoke(statusCode: Int): AppResult<List<User2>> {
        return AppResult.errorResult(ErrorCode.GetUserMentionSuggestion)
    }
}
