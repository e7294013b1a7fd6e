/*
 * Fetches organization name suggestions for a query, filtered by the cached country's name (empty
 * when none is cached) and the education experience type. A present body is posted as the
 * suggestions. An error with code ordinal 16 posts its message as a one-shot error, and any other
 * error is posted as a failure.
 */
package app.profile.edit

import app.di.SingleUseValue
import app.model.enums.ExperienceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditEducationViewModel.loadOrganizationSuggestion(query: String) {
    val response = withContext(Dispatchers.Main) {
        organizationRepository.getOrganizationSuggestions(
            query,
            appCacheRepository.getCountry(true)?.info?.name.orEmpty(),
            ExperienceType.EDUCATION.description
        )
    }
    val err = response.error
    val body = response.successPayload

    if (err == null) {
        if (body != null) {
            mutableSuggestions.postValue(body)
        }
    } else {
        if (err.code?.ordinal == 16) {
            mutableError.postValue(
                SingleUseValue(err.message!!)
            )
        } else {
            mutableFailure.postValue(
                SingleUseValue(err)
            )
        }
    }
}
