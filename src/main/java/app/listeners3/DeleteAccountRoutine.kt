/*
 * Deletes the user on the IO dispatcher and publishes either Error or Deleted to the view model's
 * UI state.
 */
package app.listeners3

import kotlinx.coroutines.withContext

internal suspend fun DeleteAccountViewModel.deleteAccount() {
    val error = withContext(ioCoroutineContext) { userRepository.deleteUser() }.error
    // A null error is treated as success.
    if (error != null) {
        _uiState.value = DeleteAccountViewModel.UiState.Error(error)
    } else {
        _uiState.value = DeleteAccountViewModel.UiState.Deleted
        appCacheRepository.clearSession()
    }
}
