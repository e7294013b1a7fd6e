package app.mapper

import app.content.Job
import app.misc.PostMapper
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse

/** The jobs of a job list response as the app's Job items (each one as the feed maps a job post). */
fun GetJobsResponse.toJobs(): List<Job> = jobs.orEmpty().map { PostMapper.jobOf(it) }
