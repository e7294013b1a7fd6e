package app.repository

import app.api.RoleApi
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.role.GetRolesResponse
import http.result.ApiResult
import http.result.safeApiCall

class RoleRepository (
	private val api: RoleApi
) {

	/**
	 * Always fetches from offset 0, so only the first size roles are returned.
	 */
	suspend fun getRoles(size: Int): AppResult<GetRolesResponse> {
		val result = safeApiCall(
			block = { api.getRoles(0, size) }
		)
		return when (result) {

			is ApiResult.Success -> {
				AppResult(successPayload = result.body)
			}

			is ApiResult.HttpError -> {
				// Only 401 gets its own code; every other HTTP status falls into the generic
				// GetRolesError.
				if (result.statusCode == 401) {
					AppResult(
						error = AppError(
							ErrorCode.GetRoles401Error,
							"Unauthorized error unable to fetch roles"
						)
					)
				} else {
					AppResult(
						error = AppError(
							ErrorCode.GetRolesError,
							"Something went wrong fetching roles"
						)
					)
				}
			}

			is ApiResult.NetworkError -> {
				AppResult(
					error = AppError(
						code = ErrorCode.NetworkError,
						message = "Network error: ${result.message}"
					)
				)
			}

			is ApiResult.UnhandledNetworkError -> {
				AppResult(
					error = AppError(
						code = ErrorCode.UnhandledNetworkError,
						message = "Unhandled network error: ${result.message}"
					)
				)
			}
		}
	}
}
