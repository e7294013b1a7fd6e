/*
 * Sends new and edited education entries in one batch request, logs them to analytics and then
 * asks the screen to close. On an error with code ordinal 149, the deepest validation child of the
 * first message picks a localized required-field message by property name. Any other error is
 * posted as a failure.
 */
package app.profile.edit

import app.analytics.Analytics
import app.di.SingleUseValue
import com.peldalix.normezo.data.http.HttpErrorResponse
import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBatchBody
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditEducationViewModel.postOrganizationBatch(
    organizations: List<Organization>,
    batch: ArrayList<CreateOrganizationBatchBody.Organizations>
) {
    val response = withContext(Dispatchers.Main) {
        val body = CreateOrganizationBatchBody(organizations = batch)
        organizationRepository.addOrganizationBatch(body)
    }

    val err = response.error
    val rb = response.successPayload
    if (err == null) {
        rb?.data?.forEach {
            // Each returned affiliation id is logged as an education_add event; null entries or
            // null ids are skipped.
            it?.affiliationId?.toInt()?.let { affiliationId ->
                Analytics.trackEventWithParams(
                    "education_add",
                    hashMapOf("affiliation_id" to affiliationId)
                )
            }
        }

        organizations.forEach {
            // Organizations with an id of zero or below are not logged as education_edit events.
            if (it.id <= 0) {
               return@forEach
            }
            Analytics.trackEventWithParams(
                "education_edit",
                hashMapOf("affiliation_id" to it.id)
            )
        }

        mutableDismissRequest.postValue(SingleUseValue(true))
    } else {
        // IMPORTANT!!!..set loading to false when error happened
        mutableLoading.postValue(false)
        if (err.code?.ordinal == 149) {
            val msg = (err.payload as List<HttpErrorResponse.Message>).getOrNull(0)
            // The validation detail sits three child levels below the first message. If any level
            // is missing, cl is null, no error message is posted, and only loading is cleared.
            val cl = msg?.children?.getOrNull(0)?.children?.getOrNull(0)?.children?.getOrNull(0)
            cl?.let {
                val resp = if (cl.constraints?.isNotEmpty != null) {
                    // For example, property "city" gives error_required_city, while an unlisted
                    // property falls back to the generic affiliation error.
                    when (cl.property) {
                        "province" -> {
                            context.getString(R.string.error_required_province)
                        }

                        "city" -> {
                            context.getString(R.string.error_required_city)
                        }

                        "name" -> {
                            context.getString(R.string.error_required_schoolname)
                        }

                        "country" -> {
                            context.getString(R.string.error_required_country)
                        }

                        else -> {
                            context.getString(R.string.error_could_not_create_affiliation)
                        }
                    }
                } else {
                    context.getString(R.string.error_could_not_create_affiliation)
                }
                mutableError.postValue(SingleUseValue(resp))
            }
        } else {
            mutableFailure.postValue(
                SingleUseValue(err)
            )
        }
    }

    // Also reached on success, after the dismiss request has been posted.
    mutableLoading.postValue(false)
}
