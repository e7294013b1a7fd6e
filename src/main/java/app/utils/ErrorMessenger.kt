/*
 * Turns an AppError into feedback for the user. The ordinal of the error's code picks one of three
 * responses: a short toast with a fixed string, a toast with the error's own message, or a switch
 * to a dedicated screen for an expired session, missing content or a network error. show and
 * handle pass their arguments straight to showError, so all three entry points behave alike.
 */
package app.utils

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.model.AppError
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.contentnotfound.ContentNotFoundActivity
import com.normezo.v5.screens.error.NetworkErrorActivity
import com.normezo.v5.screens.error.SessionExpiredActivity

object ErrorMessenger {
    @JvmStatic
    fun showError(activity: Activity?, appError: AppError?) {
        // A null activity makes the call a no-op, since there is nothing to show a toast on or to
        // start a screen from.
        activity ?: return

        // Dispatches on the position of the error code within its enum
        when (appError?.code?.ordinal) {

            8 ->
                ToastUtils.showToast(activity, R.string.error_registration_field_emailtaken, Toast.LENGTH_SHORT)

            10 ->
                ToastUtils.showToast(activity, R.string.error_mobile_number_already_used, Toast.LENGTH_SHORT)

            52 ->
                ToastUtils.showToast(activity, R.string.error_verification_code_incorrect, Toast.LENGTH_SHORT)

            53 ->
                ToastUtils.showToast(activity, R.string.error_verification_code_expired, Toast.LENGTH_SHORT)

            50 ->
                ToastUtils.showToast(activity, R.string.error_an_error_occured, Toast.LENGTH_SHORT)

            44 ->
                ToastUtils.showToast(activity, R.string.error_send_verification_code_failed, Toast.LENGTH_SHORT)

            93 ->
                ToastUtils.showToast(activity, R.string.error_registration_termsconditionsagree, Toast.LENGTH_SHORT)

            7 ->
                ToastUtils.showToast(activity, R.string.error_generic, Toast.LENGTH_SHORT)

            // These three codes show the text the error carries instead of a fixed string
            // resource. appError is non-null here because a non-null ordinal was read from it.
            163,
            56,
            57 ->
                ToastUtils.showToast(activity, appError!!.message, Toast.LENGTH_SHORT)

            // This branch shows no toast. The session-expired screen is started on top of the
            // current activity, which stays in the back stack.
            158 -> {
                activity.startActivity(
                    Intent(activity, SessionExpiredActivity::class.java)
                )
            }

            112 ->
                ToastUtils.showToast(activity, R.string.error_user_not_found, Toast.LENGTH_SHORT)

            98 -> {
                activity.startActivity(
                    Intent(activity, ContentNotFoundActivity::class.java)
                )
                // Finishing after the start closes this activity, so Back from the not-found
                // screen does not return to it. Only this branch finishes the activity.
                activity.finish()
            }

            // Four codes share the network-error screen, and unlike code 98 the current activity
            // is kept.
            117,
            118,
            119,
            120 -> {
                activity.startActivity(
                    Intent(activity, NetworkErrorActivity::class.java)
                )
            }

            // this code is shown nothing
            116 -> {
            }

            else -> {
                // Any other ordinal lands here. So does a null error or a null code, because the
                // ordinal is then null and matches no numbered branch.
                ToastUtils.showToast(
                    activity,
                    R.string.error_an_error_occured,
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    /** [showError] under the name registration step 4 calls. */
    @JvmStatic
    fun show(activity: Activity?, appError: AppError?) = showError(activity, appError)
    /** showError under the name the messaging screens call it (as ErrorHandler / ApiErrorHandler). */
    @JvmStatic
    fun handle(activity: Activity?, appError: AppError?) = showError(activity, appError)
}
