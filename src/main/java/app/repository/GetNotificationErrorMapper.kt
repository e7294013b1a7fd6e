/*
 * Maps any status code from a notification fetch to an AppResult built only from a
 * GetNotificationError AppError; the status code is not used.
 */
package app.repository

import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2

private object GetNotificationErrorMapper :
    (Int) -> AppResult<NotificationResponseV2> {
    override fun invoke(statusCode: Int): AppResult<NotificationResponseV2> {
        return AppResult(error = AppError(ErrorCode.GetNotificationError))
    }
}
