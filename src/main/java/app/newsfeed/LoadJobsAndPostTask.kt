/*
 * Fetches the job data and then the post for the activity's postId, one after the other. Each
 * result is written into the reference the caller passes in.
 */
package app.newsfeed

import app.model.AppResult
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.v5.screens.main.newsfeed.PostActivity
import kotlin.jvm.internal.Ref

private suspend fun loadJobsAndPost(
    activity: PostActivity,
    jobs: Ref.ObjectRef<AppResult<GetJobsResponse.Job>>,
    post: Ref.ObjectRef<AppResult<NewsFeedItemResponse>>
) {
    jobs.element = activity.jobsRepository.getJobResponse(activity.postId)
    post.element = activity.newsFeedRepository.getPost(activity.postId)
}
