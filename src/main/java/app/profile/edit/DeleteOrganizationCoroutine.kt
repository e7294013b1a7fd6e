/*
 * Deletes one work affiliation through the batch delete endpoint and maps the reply onto
 * view-model state. The request runs on the IO dispatcher. After a one-second pause, success
 * records an analytics event and publishes the deleted index, a delete-batch error shows a fixed
 * message, and other errors pass through whole.
 */
package app.profile.edit

import app.analytics.Analytics
import app.di.SingleUseValue
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.organization.DeleteOrganizationBatchBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EditProfileViewModel.deleteOrganization(affiliationId: Int, deletedIndex: Int) {
    val result = withContext(Dispatchers.IO) {
        val requestBody = DeleteOrganizationBatchBody(
            organizations = listOf(
                DeleteOrganizationBatchBody.Organization(
                    id = affiliationId
                )
            )
        )
        organizationRepository.deleteOrganizationBatch(requestBody)
    }
    delay(1000L)
    when {
        result.error == null -> {
            result.successPayload?.let { deleteOrganizationBatchResponse ->
                if (!deleteOrganizationBatchResponse.data.isNullOrEmpty()) {
                    // The body holds a single organization, so only the first reply entry is
                    // checked; a missing, empty or unsuccessful entry changes no state.
                    val successResponse =
                        deleteOrganizationBatchResponse.data?.getOrNull(0)
                    if (successResponse?.success == true) {
                        Analytics.Events.trackEventWithParams(
                            "work_experience_delete",
                            hashMapOf(
                                "affiliation_id" to affiliationId,
                            )
                        )
                        selectedPosition.value = deletedIndex
                    }
                }
            }
        }

        result.error.code == ErrorCode.DeleteOrganizationBatchError -> errorMessageData.value =
            SingleUseValue("Something went wrong.")

        else -> errorData.value = SingleUseValue(result.error)
    }
    // Cleared on every branch, including a success that published nothing.
    loadingData.value = false
}
