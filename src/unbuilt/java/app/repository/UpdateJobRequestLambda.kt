/*
 * Holds the fields of an edited job posting and, when invoked, sends them through JobRepository's
 * api as a single updateJob call.
 */
package app.repository

import com.peldalix.normezo.entity.http.request.job.JobRequestBody

// Sends the edited job posting and hands back the raw API response.
class UpdateJobRequestLambda(
    private val repository: JobRepository,
    private val companyId: Int,
    private val organizationId: Int,
    private val title: String,
    private val description: String,
    private val jobType: String,
    private val location: String,
    private val skills: List<String>,
    private val salary: String,
) {
    /**
     * companyId goes out as providerId, while organizationId is wrapped in
     * JobRequestBody.Organization inside the body. The raw response is returned with no error
     * mapping.
     */
    suspend operator fun invoke() =
        repository.api.updateJob(
            providerId = companyId,
            body = JobRequestBody(
                title = title,
                description = description,
                jobType = jobType,
                location = location,
                skills = skills,
                salary = salary,
                organization = JobRequestBody.Organization(organizationId),
            ),
        )
}
