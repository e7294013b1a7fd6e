/*
 * Sends a block request for one user through the activity's view model. On success it records
 * analytics and closes the activity with the blocked name. On failure it hides the app bar and
 * shows the error, as a toast for network errors and through ErrorMessenger otherwise.
 */
package app.blocklist

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.model.enums.ConnectionType
import app.validation.errors.ErrorCode
import kotlinx.coroutines.delay
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.others.profile.settings.BlockListActivity

/**
 * 1. to block request by passing ConnectionType.BLOCK.description.
 *
 * 2. on success track event, then return the blocked user's name to the caller.
 * 3. if not success handle error.
 *
 */

internal suspend fun blockUser(activity: BlockListActivity, id: Int, name: String) {
    val type = ConnectionType.BLOCK.description
    with(activity) {
        // Inside with(activity), viewModel, binding, setResult and finish resolve to the
        // activity's own members.
        val result = viewModel.updateConnections(id, type)
        val error = result.error
        if (error == null) {
            // A successful result with a null payload does nothing: no event, no result, and the
            // activity stays open.
            result.successPayload?.let {
                Analytics.Events.trackEventWithParams("block_user", hashMapOf("user_id" to it.actee))
                Analytics.Events.trackSearchResultChosen("user", targetName, 1, id.toString())
                // Waits two seconds before hiding the app bar and finishing.
                delay(2000)
                binding.appBarBinding.root.visibility = View.GONE
                val resultIntent = Intent()
                resultIntent.putExtra("name", name)
                // Returns result code 404 to the starting activity, with the blocked user's name
                // under "name".
                setResult(404, resultIntent)
                finish()
            }
        } else {
            when (error.code) {
                ErrorCode.NetworkError -> {
                    binding.appBarBinding.root.visibility = View.GONE
                    ToastUtils.showToast(activity, error.message, Toast.LENGTH_SHORT)
                }
                else -> {
                    binding.appBarBinding.root.visibility = View.GONE
                    ErrorMessenger.showError(this, error)
                }
            }
        }
    }
}
