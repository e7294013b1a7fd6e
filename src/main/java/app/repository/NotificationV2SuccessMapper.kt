/*
 * Wraps a v2 notification response as an AppResult's data without reading or changing any field.
 */
package app.repository

import app.model.AppResult
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2

private object NotificationV2SuccessMapper :
    (NotificationResponseV2) -> AppResult<NotificationResponseV2> {
    override fun invoke(response: NotificationResponseV2): AppResult<NotificationResponseV2> {
        return AppResult(response)
    }
}
