/*
 * Sends one feedback message from FeedbackActivity and drives the screen around that request.
 * send() has to run in a coroutine on the main thread, because it touches views before and after
 * moving to the IO dispatcher for the presenter call. On success it shows the success sheet with
 * FeedbackSuccessListener and logs an analytics event; on error it re-enables the button and shows
 * a message. companyLayout is shown for the duration and hidden at the end.
 */
package feedback

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.validation.errors.ErrorCode
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.main.others.feedback.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendFeedbackJob(
    private val activity: FeedbackActivity,
    private val name: String,
    private val email: String,
    private val message: String,
    private val category: String
) {
    suspend fun send() {
        activity.binding.companyLayout?.visibility = View.VISIBLE
        // Disabled so the form cannot be sent twice while the request runs; the error path and the
        // sheet's new-entry button turn it back on.
        activity.binding.deleteButton.isEnabled = false

        // The OS label is the name of the Build.VERSION_CODES field found at index SDK_INT, a
        // space, then the release string.
        val osVersion = "" + Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name + ' ' +
                Build.VERSION.RELEASE

        var appVersion = ""
        try {
            val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // On NameNotFoundException the version stays empty, and the event is still sent with
            // it.
            appVersion = packageInfo.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The presenter call runs on the IO dispatcher, and withContext resumes on the caller's
        // dispatcher before the views below are touched.
        val result = withContext(Dispatchers.IO) {
            activity.presenter.sendFeedback(name, category, email, message)
        }
        when {
            result.successPayload != null -> {
                FeedbackSuccessDialog(activity).apply {
                    listener = FeedbackSuccessListener(activity, this)
                    // Not cancellable, so the sheet closes only through its buttons.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }

                // The user fields are left null if no active user is cached.
                val currentUser = activity.appCache.getUser(true)
                val userType = currentUser?.types?.joinToString(separator = ",")
                val eventParams = hashMapOf(
                    "user_id" to currentUser?.id,
                    "user_type" to userType,
                    "os_version" to osVersion,
                    "app_version" to appVersion
                )
                Analytics.Events.trackEventWithParams("feedback", eventParams)
            }
            // When the result carries neither a payload nor an error, nothing is shown and the
            // button stays disabled.
            result.error != null -> {
                activity.binding.deleteButton.isEnabled = true
                // Only the error's code picks the message: FeedbackSentError shows a short toast,
                // and any other code passes the whole error to ErrorMessenger.
                result.error!!.also { (code, _) ->
                    when (code) {
                        ErrorCode.FeedbackSentError -> {
                            ToastUtils.showToast(activity, R.string.error_feedback, Toast.LENGTH_SHORT)
                        }
                        else -> ErrorMessenger.showError(activity, result.error!!)
                    }
                }
            }
        }
        activity.binding.companyLayout?.visibility = View.GONE
    }
}
