/*
 * Turns an empty notification-update response into a default-argument AppResult.
 */
package app.repository

import app.model.AppResult

private object PutNotificationSuccessMapper : (Void?) -> AppResult<Boolean> {
    override fun invoke(v: Void?): AppResult<Boolean> {
        return AppResult()
    }
}
