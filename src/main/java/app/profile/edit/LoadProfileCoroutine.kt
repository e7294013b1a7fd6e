/*
 * Fetches a user's profile, their latest work and education organizations, and topics one after
 * another, then publishes them to the view model. The first error, checked in that order, goes to
 * errorState and no data is set. Loading is cleared either way.
 */
package app.profile.edit

import app.data.Profile
import app.model.enums.ExperienceType

suspend fun LoadProfileCoroutine(viewModel: EditInterestViewModel, userId: Int) {
    // Get latest user
    val viewingSelf = userId == (viewModel.appCache.getUser(true)?.id ?: 0)
    val (user, userError) = if (viewingSelf) {
        viewModel.userRepository.me()
    } else {
        viewModel.userRepository.getUser(userId)
    }

    // Get Work and set data
    val (work, workError) = viewModel.organizationRepository.getOrganizationsForUser("latest", userId, ExperienceType.WORK.description)

    // Get Education and set data
    val (education, educationError) = viewModel.organizationRepository.getOrganizationsForUser("latest", userId, ExperienceType.EDUCATION.description)

    // Topic Interest
    val (topics, topicError) = viewModel.topicRepository.getProfileMeTopic(0, 100)

    when {
        // Bubble up first encountered error
        userError != null -> viewModel.errorState.value = userError
        workError != null -> viewModel.errorState.value = workError
        educationError != null -> viewModel.errorState.value = educationError
        topicError != null -> viewModel.errorState.value = topicError
        // Set values
        user != null -> {
            viewModel.profile.value = Profile(user, false)
            // Education entries come before work entries; a null list from either contributes
            // nothing.
            viewModel.organizations.value = (education ?: listOf()) + (work ?: listOf())
            viewModel.interests.value = topics ?: listOf()
        }
    }
    viewModel.loading.value = false
}
