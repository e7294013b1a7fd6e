/*
 * Loads home sections on the IO context, publishing an empty list when no success payload arrives.
 */
package app.newsfeed.actions

import kotlinx.coroutines.withContext

suspend fun HomeViewModel.loadSections() {
    mutableLoading.value = true

    val response = withContext(ioContext) { homeScreenRepository.getHomeScreenSections() }

    mutablePosts.value = response.successPayload ?: emptyList()

    mutableLoading.value = false
}
