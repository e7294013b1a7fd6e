package app.service.upload

import app.analytics.Analytics
import android.os.Bundle
import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody
import com.normezo.data.service.UploadPostService
import app.model.enums.PostType
import kotlinx.coroutines.CoroutineScope
import app.logging.AppUtils

/**
 * Posts a job. On success it tracks "post_create" and, for recruiters, advances the upload. On
 * error it logs the failure and reports it through postError.
 */
internal suspend fun postJobContinuation(scope: CoroutineScope, service: UploadPostService, timelineParam: CreateJobPostBody, groupId: Int) {
    /* Executes the job post request to the newsfeed repository. */
    val timelineResponse = service.newsFeedRepository.createJob(timelineParam)
    /* Checks if the response contains errors */
    if (timelineResponse.error == null) {
        /* Retrieves the response payload containing the newly created job post data */
        val postResponse = timelineResponse.successPayload
        if (null != postResponse) {
            /* Extracts the data element from the response */
            val data = postResponse.data.first()
            val user = service.appCacheRepository.getUser(true)

            /* Creates a map of key-value pairs to be sent with the analytics event. */
            val paramss = mapOf(Pair("post_id", data.id), Pair("post_type", PostType.JOB.description),
                    Pair("user_id", user?.id), Pair("topics_id", emptyList<Any>()),
                    Pair("mentions", emptyList<Any>()))
            /* Tracks the "post_create" event in the analytics service with the specified parameters. */
            Analytics.Events.trackEventWithParams("post_create", paramss)
            // The user is read from the cache again here, not reused from above.
            val role = service.appCacheRepository.getUser(true)?.role
            // Only a "recruiter" role advances the service. For any other role, nothing follows
            // the analytics event.
            if (role == "recruiter") {
                service.message = "Job post created successfully"
                service.advanceOrFinish(
                    true,
                    data.id,
                    false
                )
            }
        }
    } else {
        val exception: Throwable = Throwable(timelineResponse.error?.message.toString())
        val bundle: Bundle = service.currentBundle
        // The current bundle is tagged with the group id before the error is logged and posted.
        bundle.putInt("organization_id", groupId)
        AppUtils.logErrorFor(service.applicationContext, scope::class.java, exception)
        UploadPostService.postError(exception)
    }
}
