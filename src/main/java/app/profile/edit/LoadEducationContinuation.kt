/*
 * Fetches the user's organizations with the arguments "latest" and "education", then publishes the
 * outcome through the view model's LiveData. A non-null body becomes the organization list and
 * also triggers a refresh signal when it is empty. Errors whose code ordinal is 82 become a
 * localized message, and other errors are posted as failures.
 */
package app.profile.edit

import app.di.SingleUseValue
import com.normezo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditEducationViewModel.loadEducation() {
    val response = withContext(Dispatchers.Main) {
        organizationRepository.getMyOrganizations(
            "latest",
            "education"
        )
    }
    val err = response.error
    val body = response.successPayload

    if (err == null) {
        if (body != null) {
            mutableOrganizations.postValue(body)
            if (body.isEmpty()) {
                mutableRefresh.postValue(Unit)
            }
        }
    } else {
        if (err.code?.ordinal == 82) {
            mutableError.postValue(
                SingleUseValue(context.getString(R.string.error_fetch_work_organization))
            )
        } else {
            mutableFailure.postValue(
                SingleUseValue(err)
            )
        }
    }
    mutableLoading.postValue(false)
}
