package app.feed.postmenu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs in viewModelScope, so leaving and the user refresh are cancelled if the view model is
 * cleared first.
 */
fun GroupsViewModel.leaveGroup(groupId: Int) {
    viewModelScope.launch {
        // Step 1: Leave the group
        val leaveGroupErrorData = withContext(ioCoroutineContext) {
            // With no cached user the id sent is -1.
            groupsRepository.deleteMember(groupId, appCache.getUser(true)?.id ?: -1)
        }
        // Update the cached group ids only when leaving succeeded
        if (leaveGroupErrorData == null) {
            val currentFavoriteIds = appCache.getBlockedUserIds()
            val updatedFavorites = currentFavoriteIds.minus(groupId)
            appCache.setFavoriteJobIds(updatedFavorites)
        }
        // Trigger observer in View layer
        _groupError.value = leaveGroupErrorData
        // If there's an error return and don't do anything
        if (leaveGroupErrorData != null) {
            _errorMessage.value = leaveGroupErrorData
            return@launch
        }

        // Step 2: Then refresh user data
        val refreshedUser = withContext(ioCoroutineContext) {
            // Runs only after a successful leave; a null payload leaves the cached user unchanged.
            userRepository.me()
        }.successPayload
        // store refreshed user model
        if (refreshedUser != null) {
            appCache.setUser(refreshedUser)
        }
    }
}
