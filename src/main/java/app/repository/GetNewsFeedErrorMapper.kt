/*
 * Maps any status code from a news feed request to a GetNewsFeedError result typed for FeedResult.
 */
package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

private object GetNewsFeedErrorMapper : (Int) -> AppResult<NewsFeedRepository.FeedResult> {
    override fun invoke(statusCode: Int): AppResult<NewsFeedRepository.FeedResult> {
        return AppResult.errorResult(ErrorCode.GetNewsFeedError)
    }
}
