/*
 * Turns any status code into a GetGroupsError result; the status value itself is never examined.
 */
package app.repository

import app.model.AppResult
import app.validation.errors.ErrorCode

object GetGroupsErrorMapper :
	
	Function1<Int, AppResult<Any>> {

	override operator fun invoke(status: Int): AppResult<Any> =
		AppResult.errorResult(ErrorCode.GetGroupsError)
}
