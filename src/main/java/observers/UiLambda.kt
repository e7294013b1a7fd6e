/*
 * Shows the maintenance screen's state. The handler receives each MaintenanceState from
 * MaintenanceViewModel and, for kind 27, updates the screen's binding, may show an error dialog,
 * or leaves for the router.
 */
package observers

import android.content.Intent
import android.view.View
import app.login.ErrorDialog
import com.normezo.v5.screens.onboard.MaintenanceActivity
import com.normezo.view.activity.RouterActivity
import maintenance.InitialState
import maintenance.ServerDownState
import maintenance.ServerUpState

/**
 * What a screen shows for each state of its view model, by [kind] (the shrinker merged these into
 * one class). Kind 27 (MaintenanceActivity): while the server is asked, the progress shows and the
 * button waits; still down, the button can ask again (a failed retry says why in a dialog); up
 * again, the app goes on from its start.
 */
class UiLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            27 -> {
                val activity = target as MaintenanceActivity
                val binding = activity.binding
                // Progress and the button depend on the same check, so the button is disabled
                // exactly while progress shows.
                binding.progressBar.visibility = if (value is InitialState) View.VISIBLE else View.GONE
                binding.actionButton.isEnabled = value !is InitialState
                // The first ask's failure shows only the screen. From the second ask on, a dialog
                // gives the message, or the maintenance text when the message is blank.
                if (value is ServerDownState && value.attempt > 1) {
                    activity.dialog = ErrorDialog(activity, value.message.ifBlank { activity.getString(com.normezo.R.string.shell_maintenance_message) })
                        .also { it.show() }
                }
                // ServerUpState is a single object, so an identity check is enough.
                if (value === ServerUpState) {
                    activity.startActivity(Intent(activity, RouterActivity::class.java))
                    // Finishing removes the maintenance screen, so Back does not return to it.
                    activity.finish()
                }
            }
            else -> throw IllegalArgumentException("no state view of kind $kind")
        }
    }
}
