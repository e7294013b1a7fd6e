/*
 * Wraps the empty user-delete response body as the AppResult's data, unchanged.
 */
package app.repository

import app.model.AppResult

private object DeleteUserSuccessMapper : (Void?) -> AppResult<Void?> {
    override fun invoke(v: Void?): AppResult<Void?> {
        return AppResult(v)
    }
}
