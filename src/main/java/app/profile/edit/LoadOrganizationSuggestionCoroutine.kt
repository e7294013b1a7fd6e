/*
 * Fetches organization suggestions for a search query and publishes either the list or an error to
 * the view model's live data.
 */
package app.profile.edit

import app.di.SingleUseValue
import app.model.enums.ExperienceType
import app.validation.errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditProfileViewModel.loadOrganizationSuggestion(query: String) {
    // Runs on the main dispatcher; an absent cached country or info becomes an empty country name,
    // and the work experience type's description is sent along.
    val result = withContext(Dispatchers.Main) {
        organizationRepository.getOrganizationSuggestions(
            query,
            appCacheRepository.getCountry(true)?.info?.name.orEmpty(),
            ExperienceType.WORK.description
        )
    }
    when {
        result.error == null -> {
            result.successPayload?.let { suggestions ->
                suggestionsData.value = suggestions
            }
        }

        result.error?.code == ErrorCode.UpdateAdvanceProfileError -> errorMessageData.value =
            SingleUseValue(result.error?.message!!)
        else -> errorData.value = SingleUseValue(result.error)
    }
}
