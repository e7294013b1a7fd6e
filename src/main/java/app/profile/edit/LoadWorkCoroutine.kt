/*
 * Loads the user's work organizations from the repository and publishes them, or maps a failure to
 * an error message or a forwarded error.
 */
package app.profile.edit

import app.di.SingleUseValue
import app.validation.errors.ErrorCode
import com.normezo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditProfileViewModel.loadWork() {
    val result =
        withContext(Dispatchers.Main) {
            // The strings "latest" and "work" are passed to the repository as they stand.
            organizationRepository.getMyOrganizations("latest", "work")
        }
    when {
        result.error == null -> {
            result.successPayload?.let { organizations ->
                organizationsData.value = organizations
                // An empty list is still published, and it also fires the completion event.
                if (organizations.isEmpty()) completionData.value = Unit
            }
        }

        // This known fetch error maps to a localized string resource rather than the raw error.
        result.error.code == ErrorCode.GET_USER_ORGANIZATIONS_ERROR -> errorMessageData.value =
            SingleUseValue(
                resources.getString(R.string.error_fetch_work_organization)
            )
        else -> errorData.value = SingleUseValue(result.error)
    }
    // Reset after every branch.
    loadingData.value = false
}
