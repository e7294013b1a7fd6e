/*
 * Maps every status code from a user delete to a DeleteUserError result, ignoring the code.
 */
package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

private object DeleteUserErrorMapper : (Int) -> AppResult<Boolean> {
    override fun invoke(statusCode: Int): AppResult<Boolean> {
        return AppResult.errorResult(ErrorCode.DeleteUserError, "")
    }
}
