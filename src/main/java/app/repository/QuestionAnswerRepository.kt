/*
 * Calls the question API inside safeApiCall and converts each ApiResult into an AppResult, which
 * carries either the response body or an AppError with a code and a message. Both methods map
 * results the same way. A 400 or any unlisted HTTP status gets the method's own error code, and
 * 401 becomes SessionExpiredError. Network failures get the shared network codes, with the failure
 * message appended to the text.
 */
package app.repository

import app.api.QuestionApi
import app.api.getQuestions
import app.api.reviewDiscussionRequest
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.profile.discussionrequest.ApproveRejectBody
import com.peldalix.normezo.entity.http.response.question.QuestionResponse
import http.result.ApiResult
import http.result.safeApiCall

class QuestionAnswerRepository(private val api: QuestionApi) {

	/**
	 * Fetches a group's questions starting at anchor; a null filter is passed to the API
	 * unchanged.
	 */
	suspend fun getQuestions(groupId: Int, anchor: Int, filter: String?): AppResult<QuestionResponse> {
		val errorCode = ErrorCode.GetQuestionError
		val result = safeApiCall {
			api.getQuestions(groupId = groupId, anchor = anchor, filter = filter)
		}

		return when (result) {
			is ApiResult.Success -> AppResult(successPayload = result.body)

			is ApiResult.HttpError -> {
				// Only the message differs between 400 and other statuses; for example, 404 yields
				// GetQuestionError with "Uncaught response code 404".
				when (result.statusCode) {
					400 -> AppResult(
						error = AppError(
							code = errorCode,
							message = "Something went wrong fetching questions"
						)
					)
					// A 401 is reported as SessionExpiredError instead of the question error code.
					401 -> AppResult(
						error = AppError(
							code = ErrorCode.SessionExpiredError,
							message = "Session expired"
						)
					)
					else -> AppResult(
						error = AppError(
							code = errorCode,
							message = "Uncaught response code ${result.statusCode}"
						)
					)
				}
			}

			is ApiResult.NetworkError -> AppResult(
				error = AppError(
					code = ErrorCode.NetworkError,
					message = "Network error: ${result.message}"
				)
			)

			is ApiResult.UnhandledNetworkError -> AppResult(
				error = AppError(
					code = ErrorCode.UnhandledNetworkError,
					message = "Unhandled network error: ${result.message}"
				)
			)
		}
	}

	/**
	 * Sends an approval or rejection for a group's discussion request; the success payload is
	 * typed Void?, so it may be null.
	 */
	suspend fun putApproveRejectDiscussionRequest(
		groupId: Int,
		approveRejectBodyRequest: ApproveRejectBody
	): AppResult<Void?> {
		val errorCode = ErrorCode.PutDiscussionRequestError
		val result = safeApiCall {
			api.reviewDiscussionRequest(
				groupId = groupId,
				approveRejectBodyRequest = approveRejectBodyRequest
			)
		}

		return when (result) {
			is ApiResult.Success -> AppResult(successPayload = result.body)

			is ApiResult.HttpError -> {
				// This uses the same status mapping as getQuestions, with
				// PutDiscussionRequestError as the code for 400 and for unlisted statuses.
				when (result.statusCode) {
					400 -> AppResult(
						error = AppError(
							code = errorCode,
							message = "Something went wrong approving/rejecting"
						)
					)
					401 -> AppResult(
						error = AppError(
							code = ErrorCode.SessionExpiredError,
							message = "Session expired"
						)
					)
					else -> AppResult(
						error = AppError(
							code = errorCode,
							message = "Uncaught response code ${result.statusCode}"
						)
					)
				}
			}

			is ApiResult.NetworkError -> AppResult(
				error = AppError(
					code = ErrorCode.NetworkError,
					message = "Network error: ${result.message}"
				)
			)

			is ApiResult.UnhandledNetworkError -> AppResult(
				error = AppError(
					code = ErrorCode.UnhandledNetworkError,
					message = "Unhandled network error: ${result.message}"
				)
			)
		}
	}
}
