/*
 * Maps any status code from a notification update to a PutNotificationError result with a fixed
 * message.
 */
package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

private object PutNotificationErrorMapper : (Int) -> AppResult<Boolean> {
    override fun invoke(statusCode: Int): AppResult<Boolean> {
        return AppResult.errorResult(ErrorCode.PutNotificationError,
            "Something went wrong updating notification")
    }
}
