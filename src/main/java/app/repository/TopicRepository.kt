/*
 * Fetches and updates topics through TopicApi, running every call inside safeApiCall and turning
 * the ApiResult into an AppResult. The three fetch methods pass that result to
 * AppResult.fromResponse with two mappers: on success one builds a Topic list, and on an HTTP
 * error the other yields a fixed ErrorCode. postTopicBatch instead matches the ApiResult variants
 * itself to choose error codes and messages. The repository keeps no state of its own beyond the
 * injected service.
 */
package app.repository

import app.api.TopicApi
import app.content.Topic
import app.mapping.toTopics
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.topic.TopicBatchBody
import com.peldalix.normezo.entity.http.response.topic.GetTopicResponse
import com.peldalix.normezo.entity.http.response.topic.ProfileMeTopicResponse
import http.result.ApiResult
import http.result.safeApiCall

class TopicRepository(
    val service: TopicApi
) {

    /**
     * Passes page unchanged as skip, unlike getTopics, which scales it; any HTTP error reports
     * GetProfileMeTopicError, the same code getProfileMeTopic uses.
     */
    suspend fun getOtherUserTopic(
        id: Int,
        page: Int,
        pageSize: Int
    ): AppResult<List<Topic>> {

        val result = safeApiCall {
            service.getProfileTopics(
                userId = id,
                skip = page,
                limit = pageSize,
            )
        }

        // A null body maps to an empty list, not an error.
        return AppResult.fromResponse(
            response = result,
            onSuccess = { AppResult(successPayload = (it as ProfileMeTopicResponse?)?.toTopics() ?: emptyList()) },
            onHttpError = {
                AppResult(
                    error = AppError(
                        code = ErrorCode.GetProfileMeTopicError
                    )
                )
            }
        )
    }

    /**
     * Maps results the same way as getOtherUserTopic but takes no user id; page again goes
     * unchanged to skip.
     */
    suspend fun getProfileMeTopic(page: Int, pageSize: Int): AppResult<List<Topic>> {
        val result = safeApiCall {
            service.getMyTopics(
                skip = page,
                limit = pageSize,
            )
        }
        return AppResult.fromResponse(
            response = result,
            onSuccess = { AppResult(successPayload = (it as ProfileMeTopicResponse?)?.toTopics() ?: emptyList()) },
            onHttpError = {
                AppResult(
                    error = AppError(
                        code = ErrorCode.GetProfileMeTopicError
                    )
                )
            }
        )
    }

    suspend fun getTopics(
        page: Int,
        pageSize: Int,
        query: String
    ): AppResult<List<Topic>> {

        // Page is clamped at 0 and multiplied by a fixed 100 whatever pageSize is, so page 3 gives
        // skip 300 and page -2 gives skip 0.
        val p = (if (page <= 0) 0 else page) * 100

        val result = safeApiCall {
            service.getTopics(
                skip = p,
                limit = pageSize,
                searchKeyword = query
            )
        }

        return AppResult.fromResponse(
            response = result,
            onSuccess = { body ->
                val response = body as GetTopicResponse?
                AppResult(successPayload = response?.items?.map { dto ->

                    val translations = dto.translations
                        ?.associate {
                            // A missing language code becomes the empty key, and associate keeps
                            // the last value for a repeated key, so duplicate codes collapse into
                            // one entry.
                            val languageCode = it.languageCode?.android?.lowercase() ?: ""
                            val name = it.name ?: ""

                            languageCode to name
                        }
                        ?: emptyMap()

                    val topicId= dto.id?:0

                    // postCount comes from the first meta.postsPerTopics entry whose id equals
                    // dto.id, and falls back to 0 when meta, the list or a match is missing.
                    Topic(
                        id=topicId,
                        locales = translations,
                        defaultLanguage = dto.name ?: "",
                        postCount = response.meta?.postsPerTopics?.firstOrNull{ it.id == dto.id }?.count?:0
                    )
                } ?: emptyList())

            },
            onHttpError = {
                AppResult(
                    error = AppError(
                        code = ErrorCode.GetTopicsError
                    )
                )
            }
        )
    }

    /**
     * Matches each ApiResult variant directly, so a 401 can be told apart from other HTTP failures
     * and each error carries a message.
     */
    suspend fun postTopicBatch(body: TopicBatchBody): AppResult<Void?> = when (
        val apiResult = safeApiCall { service.updateTopicsBatch(body) }
    ) {
        is ApiResult.Success -> AppResult(successPayload = apiResult.body)
        is ApiResult.HttpError -> {
            // Only 401 becomes SessionExpiredError; any other status, such as 403 or 500, becomes
            // PutTopicBatchError.
            if (apiResult.statusCode == 401) {
                AppResult(
                    error = AppError(
                        code = ErrorCode.SessionExpiredError,
                        message = "Session expired"
                    )
                )
            } else {
                AppResult(
                    error = AppError(
                        code = ErrorCode.PutTopicBatchError,
                        message = "Something went wrong put batch topics"
                    )
                )
            }
        }
        is ApiResult.NetworkError -> AppResult(
            error = AppError(
                code = ErrorCode.NetworkError,
                message = "Network error: ${apiResult.message}"
            )
        )
        is ApiResult.UnhandledNetworkError -> AppResult(
            error = AppError(
                code = ErrorCode.UnhandledNetworkError,
                message = "Unhandled network error: ${apiResult.message}"
            )
        )
    }

}
