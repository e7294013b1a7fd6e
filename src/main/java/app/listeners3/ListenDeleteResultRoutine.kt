/*
 * Reacts to each deletion outcome for as long as the calling coroutine runs, since collecting a
 * StateFlow never completes on its own. On success it logs the chosen reasons, resets analytics,
 * hides loading and opens the router screen. On failure it shows either a specific toast or a
 * general error message.
 */
package app.listeners3

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.misc.AppState
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.R
import com.normezo.v5.screens.main.others.DeleteAccountActivity
import com.normezo.view.activity.RouterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun DeleteAccountActivity.listenDeleteResult() {
    viewModel.uiState.collect { state ->
        when (state) {
            is DeleteAccountViewModel.UiState.Deleted -> {
                // When the other-reason box is checked, the typed text is added to the view
                // model's reasons before the event is logged.
                if (binding.cbOtherReason.isChecked) {
                    viewModel.updateReasons(binding.etReason.text.toString(), true)
                }
                val eventParams = HashMap<String, Any?>()
                eventParams["reasons"] = selectedReasons
                Analytics.Events.trackEventWithParams("account_deletion", eventParams)

                // Navigation and finish run in a separate coroutine on the main dispatcher, tied
                // to the activity's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) {
                    Analytics.Events.reset()
                    AppState.isRefreshing = false
                    startActivity(Intent(this@listenDeleteResult, RouterActivity::class.java))
                    finish()
                }
                presenter.hideLoading()
                Toast.makeText(this, getString(R.string.succeed_delete_account_message), Toast.LENGTH_SHORT).show()
            }

            is DeleteAccountViewModel.UiState.Error -> {
                val errorType = state.errorType
                // Only the DeleteUserError code hides the loading indicator here; other errors go
                // to ErrorMessenger.
                if (errorType.code == ErrorCode.DeleteUserError) {
                    presenter.hideLoading()
                    ToastUtils.showMessage(this, R.string.failed_delete_account_message, R.color.color_red)
                } else {
                    ErrorMessenger.showError(this, errorType)
                }
            }

            else -> Unit
        }
    }
}
