package app.permissions

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.normezo.view.activity.BaseActivity
import app.dialogs.DualDialogListener
import app.ui.util.DeviceUtils
import com.normezo.view.activity.ExitActivity

/**
 * Listener for the app rating dialog.
 *
 * Positive: Clears the dialog flag and, unless [finishOnClose] is set, launches [ExitActivity].
 * Negative: Opens the Google Play store listing and, unless [finishOnClose] is set, finishes the activity.
 */
class RateDialogListener(
    private val activity: BaseActivity,
    private val finishOnClose: Boolean,
) : DualDialogListener {

    override fun positiveMethod(dialog: DialogInterface) {
        // The shown-flag is cleared before either branch, so it is reset even when ExitActivity is
        // not launched.
        DeviceUtils.dialogShown = false
        if (!finishOnClose) {
            ExitActivity.launch(activity)
        }
    }

    override fun negativeMethod(dialog: DialogInterface) {
        DeviceUtils.dialogShown = false
        // The market: scheme needs a store app; without one ActivityNotFoundException falls back
        // to the web listing.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.normezo")
                )
            )
            // finish runs only after the store intent has started, so the activity is not closed
            // when startActivity throws.
            if (!finishOnClose) {
                activity.finish()
            }
        } catch (e: ActivityNotFoundException) {
            // This fallback is not wrapped in a try, so a missing browser propagates its
            // exception.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.normezo")
                )
            )
            if (!finishOnClose) {
                activity.finish()
            }
        }
    }
}
