/*
 * Sends all organization bodies to the repository in one batch call, then acts on the result. On
 * success it logs a work_experience_add event for each returned affiliation id and a
 * work_experience_edit event for each organization with a positive id, then posts true to
 * validityData. On a batch validation error it turns the innermost message into a localized
 * required-field text; any other error is forwarded raw. loadingData is set false after either
 * branch.
 */
package app.profile.edit

import app.analytics.Analytics
import com.peldalix.normezo.data.http.HttpErrorResponse
import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBatchBody
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import app.di.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.validation.errors.ErrorCode

class PostOrganizationBatchCoroutine (
    val organizations: List<Organization>,
    val viewModel: EditProfileViewModel,
    val organizationBodies: ArrayList<CreateOrganizationBatchBody.Organizations>
) {
    suspend operator fun invoke() {
        // The repository call runs on the main dispatcher. Its result carries either error or
        // successPayload, and a null error is the success case.
        val exception = withContext(Dispatchers.Main) {
            viewModel.organizationRepository.addOrganizationBatch(CreateOrganizationBatchBody(organizationBodies))
        }
        when {
            exception.error == null -> {
                exception.successPayload?.apply {
                    // Null entries and entries without an affiliationId are skipped.
                    data?.forEach {
                        it?.let {
                            it.affiliationId?.run {
                                val params = HashMap<String, Any?>()
                                params["affiliation_id"] = this
                                Analytics.Events.trackEventWithParams("work_experience_add", params)
                            }
                        }
                    }
                }
                for (organization in organizations){
                    // Only organizations with a positive id log an edit event; an id of 0 logs
                    // nothing.
                    if (organization.id > 0) {
                        val params = HashMap<String, Any?>()
                        params["affiliation_id"] = organization.id
                        Analytics.Events.trackEventWithParams("work_experience_edit", params)
                    }
                }
                viewModel.validityData.value = SingleUseValue(true)
            }
            else -> {
                // Loading is cleared before the error is handled, and again at the end.
                viewModel.loadingData.value = false
                if (exception.error?.code == ErrorCode.PostOrganizationBatchError) {
                    val report = exception.error?.payload as List<HttpErrorResponse.Message>
                    // Takes the first entry at each of four levels: message, child, grandchild and
                    // great-grandchild. If any level is missing, the chain yields null and no
                    // message is posted.
                    val errMsg = report.firstOrNull()?.children?.firstOrNull()?.children?.firstOrNull()?.children?.firstOrNull()
                    // Only the innermost validation message is reported
                    if (errMsg != null) {
                        val constraints = errMsg.constraints
                        val property = errMsg.property

                        // The failing property picks the text: for example, property 'city' gives
                        // error_required_city. Unknown properties fall back to the generic
                        // could-not-create message.
                        val errorMessage = if (constraints?.isNotEmpty != null) {
                            when(property){
                                "businessNature" -> viewModel.resources.getString(R.string.error_required_business_nature)
                                "name" -> viewModel.resources.getString(R.string.error_required_company)
                                "country" -> viewModel.resources.getString(R.string.error_required_country)
                                "province" -> viewModel.resources.getString(R.string.error_required_province)
                                "city" -> viewModel.resources.getString(R.string.error_required_city)
                                else -> viewModel.resources.getString(R.string.error_could_not_create_affiliation)
                            }
                        } else viewModel.resources.getString(R.string.error_could_not_create_affiliation)
                        viewModel.errorMessageData.value = SingleUseValue(errorMessage)
                    }
                } else viewModel.errorData.value = SingleUseValue(exception.error)
            }
        }
        viewModel.loadingData.value = false
    }
}
