/*
 * Maps any status code from a notification delete to the same DeleteNotificationError result; the
 * code itself is never read.
 */
package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

private object DeleteNotificationErrorMapper : (Int) -> AppResult<Boolean> {
    override fun invoke(statusCode: Int): AppResult<Boolean> {
        return AppResult.errorResult(ErrorCode.DeleteNotificationError,
            "Something went wrong deleting notification")
    }
}
