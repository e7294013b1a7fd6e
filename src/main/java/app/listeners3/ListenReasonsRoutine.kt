/*
 * Copies each new reasons list into the activity's selectedReasons, then refreshes the delete
 * button for that selection.
 */
package app.listeners3

import com.normezo.v5.screens.main.others.DeleteAccountActivity
import kotlinx.coroutines.flow.collect

internal suspend fun DeleteAccountActivity.listenReasons() {
    viewModel.reasons.collect { _selectedReasons ->
        selectedReasons = _selectedReasons
        updateDeleteButton()
    }
}
