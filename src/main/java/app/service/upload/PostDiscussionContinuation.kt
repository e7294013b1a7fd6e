/*
 * Sends the discussion, then branches on whether the reply carries an error. On success it tracks
 * the event, sets the service's message and calls advanceOrFinish. On failure it closes the
 * loading dialog, logs the failure and posts the error.
 */
package app.service.upload

import app.analytics.Analytics
import app.content.Topic
import app.logging.AppUtils
import app.model.enums.PostType
import app.ui.util.NetworkUtils
import com.normezo.R
import com.normezo.data.service.UploadPostService
import com.peldalix.normezo.entity.http.request.newsfeed.discussion.DiscussionRequestBody
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a discussion that has no photo (the photo one goes through
 * saveDiscussionPhotoContinuation, which uploads the photo first): on success it tracks
 * "post_create" with the selected topics and moves the service on to the next upload; on error
 * it logs the failure and reports it through postError.
 */
internal suspend fun postDiscussionContinuation(
    scope: CoroutineScope,
    service: UploadPostService,
    timelineParam: DiscussionRequestBody
) {
    val postResponse = service.newsFeedRepository.createDiscussion(timelineParam)
    val userId = service.appCacheRepository.getUser(true)?.id
    // A missing extra, or one that is not an array of Topic, gives an empty array, so topics_id is
    // then an empty list.
    val selectedTopics =
        service.currentBundle.getSerializable("ExtrasSelectedTopic") as? Array<Topic> ?: emptyArray()

    val data = postResponse.successPayload
    // Success is judged only by a null error, so a null payload still counts: it is tracked with a
    // null post_id and advanced with id 0.
    if (postResponse.error == null) {
        Analytics.Events.trackEventWithParams(
            "post_create", mapOf(
                Pair("post_id", data?.id),
                Pair("post_type", PostType.DISCUSSION.description),
                Pair("user_id", userId),
                Pair("is_anonymous", data?.isAnonymous),
                Pair("topics_id", selectedTopics.map { it.id }),
                Pair("mentions", emptyList<Any>())
            )
        )
        service.message = service.applicationContext.getString(R.string.success_discussionrequestssubmitted)
        service.advanceOrFinish(false, data?.id ?: 0, true)
    } else {
        // The exception's text is the error's code and message joined by ": ".
        val exception = Throwable("${postResponse.error?.code}: ${postResponse.error?.message}")
        // Closes the loading dialog, since in NetworkUtils this call is hideLoading.
        NetworkUtils.onRequestFailed()
        AppUtils.logErrorFor(service.applicationContext, scope::class.java, exception)
        UploadPostService.postError(exception)
    }
}
