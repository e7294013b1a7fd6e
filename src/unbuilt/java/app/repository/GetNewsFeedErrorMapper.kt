package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

private object GetNewsFeedErrorMapper : (Int) -> AppResult<NewsFeedPage> {
    override fun invoke(statusCode: Int): AppResult<NewsFeedPage> {
        // Any status code yields the same error code, with no message.
        return AppResult.errorResult(ErrorCode.GetNewsFeedError)
    }
}
