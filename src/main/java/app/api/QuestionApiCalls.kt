package app.api

import com.peldalix.normezo.entity.http.request.profile.discussionrequest.ApproveRejectBody
import com.peldalix.normezo.entity.http.response.question.QuestionResponse
import retrofit2.Response

/**
 * [QuestionApi]'s calls under the names QuestionAnswerRepository passes. Its callers hand the page
 * start, the page size and the request status ("pending" for the review list) in that order.
 */
suspend fun QuestionApi.getQuestions(groupId: Int, anchor: Int, filter: String?): Response<QuestionResponse> =
    getQuestions(skip = groupId, limit = anchor, questionType = filter.orEmpty())

/** Approves or rejects the discussion request [groupId] (the question's id). */
suspend fun QuestionApi.reviewDiscussionRequest(groupId: Int, approveRejectBodyRequest: ApproveRejectBody): Response<Void> =
    reviewDiscussionRequest(id = groupId, approveRejectBody = approveRejectBodyRequest)
