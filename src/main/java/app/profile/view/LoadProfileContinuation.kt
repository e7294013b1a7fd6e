/*
 * Gathers a profile's user, work and education organizations, follow status and posts one request
 * after another. It then either reports the first error found or fills the view model's LiveData
 * and fires a dialog event. Only the follow-status request is moved to the IO dispatcher; the
 * others run on the caller's context. isLoading is cleared at the end whatever happened.
 */
package app.profile.view

import app.data.Profile
import app.di.SingleUseValue
import app.model.enums.ExperienceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProfile(userId: Int, viewModel: ViewProfileViewModel) {
    // Elvis binds tighter than ==, so with no cached user the id falls back to 0, and a userId of
    // 0 then counts as the own profile.
    val me = viewModel.appCache.getUser(true)?.id ?: 0 == userId
    val userResponse = if (me) viewModel.userRepository.me() else viewModel.userRepository.getUser(userId)
    val user = userResponse.successPayload
    val userError = userResponse.error
    val workResponse = viewModel.organizationRepository.getOrganizationsForUser("latest", userId, ExperienceType.WORK.description)
    val jobs = workResponse.successPayload
    val workError = workResponse.error
    val educationResponse = viewModel.organizationRepository.getOrganizationsForUser("latest", userId, ExperienceType.EDUCATION.description)
    val schools = educationResponse.successPayload
    val educationError = educationResponse.error
    val followUser = withContext(Dispatchers.IO) { loadProfileFetchCall(userId, viewModel) }
    val isFollowing = followUser.successPayload

    // The cached user is read again; without a cached user this is never treated as the own profile
    val publicationsResponse = if (viewModel.appCache.getUser(true)?.id == userId) viewModel.topicRepository.getProfileMeTopic(0, 100) else viewModel.topicRepository.getOtherUserTopic(userId, 0, 100)
    val publications = publicationsResponse.successPayload
    val publicationsError = publicationsResponse.error
    // Errors are checked in the order user, work, education, publications, and only the first one
    // is shown; a failed follow lookup is not reported.
    if (userError != null) viewModel.error.value = userError
    else if (workError != null) viewModel.error.value = workError
    else if (educationError != null) viewModel.error.value = educationError
    else if (publicationsError != null) viewModel.error.value = publicationsError
    else if (user != null) {
        val hasGroup = viewModel.appCache.getCountry(true)?.info?.has_group ?: false
        // A missing follow status is shown as not following.
        viewModel.profile.setValue(Profile(user, isFollowing ?: false))
        // Empty lists leave the previous LiveData values in place.
        if ((jobs ?: emptyList()).isNotEmpty()) viewModel.joinedOrganizations.setValue(jobs ?: emptyList())
        if ((schools ?: emptyList()).isNotEmpty()) viewModel.ownedOrganizations.setValue(schools ?: emptyList())
        if (hasGroup && (user.groups?.items ?: emptyList()).isNotEmpty()) viewModel.groups.setValue(user.groups?.items ?: emptyList())
        if (publications != null && (publications ?: emptyList()).isNotEmpty()) viewModel.posts.setValue(publications)
        viewModel.dialogEvent.value = SingleUseValue(Unit)
    }
    viewModel.isLoading.value = false
}
