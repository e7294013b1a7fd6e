/*
 * Keeps at most one loading dialog in a process-wide field: every show first dismisses the current
 * dialog, and every hide clears the field before dismissing. The many aliases all end in
 * showLoading or hideLoading, so a request's finish, failure or reset closes whatever dialog is
 * open, even one that another screen opened. The connectivity checks share no state with the
 * dialog.
 */
package app.ui.util

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.StringRes

/**
 * Network state checks, and the one loading dialog that a screen shows while a request runs.
 */
object NetworkUtils {

    /**
     * Holds the showing dialog, and through it its activity, until hideLoading or the next show
     * runs.
     */
    private var progressDialog: ProgressDialog? = null

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing service gives false rather than an exception.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // activeNetwork needs API 23 and the ACCESS_NETWORK_STATE permission.
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // This capability says the network is meant to reach the internet; it does not say the
        // connection was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isConnected(context: Context?) = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context?) = isNetworkAvailable(context)

    /** Shows the loading dialog with the given text, replacing one that is already shown. */
    @JvmStatic
    fun showLoading(context: Context, progressText: CharSequence?, isCancelable: Boolean, isIndeterminate: Boolean) {
        hideLoading()
        // The field is set only after show returns, so if show throws, the field stays null.
        progressDialog = ProgressDialog(context).apply {
            setMessage(progressText)
            setCancelable(isCancelable)
            // The this. prefix is needed because the parameter of the same name shadows the
            // dialog's property.
            this.isIndeterminate = isIndeterminate
            show()
        }
    }

    /**
     * getText keeps the string's styling spans, which getString would drop.
     */
    @JvmStatic
    fun showLoading(context: Context, @StringRes progressTextId: Int, isCancelable: Boolean, isIndeterminate: Boolean) =
        showLoading(context, context.getText(progressTextId), isCancelable, isIndeterminate)

    /** Dismisses the loading dialog, if one is shown. */
    @JvmStatic
    fun hideLoading() {
        val dialog = progressDialog
        // Clearing the field before dismissing means a failed dismiss still leaves no stale dialog
        // behind.
        progressDialog = null
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window of the dialog's activity is already gone.
            }
        }
    }

    // The callers name the same two calls in several ways.

    @JvmStatic
    fun showProgress(context: Context, @StringRes progressTextId: Int, isCancelable: Boolean, isIndeterminate: Boolean) =
        showLoading(context, progressTextId, isCancelable, isIndeterminate)

    @JvmStatic
    fun showLoadingDialog(context: Context, @StringRes progressTextId: Int, isCancelable: Boolean, isIndeterminate: Boolean) =
        showLoading(context, progressTextId, isCancelable, isIndeterminate)

    @JvmStatic
    fun showLoadingDialog(context: Context, progressText: CharSequence?, isCancelable: Boolean, isIndeterminate: Boolean) =
        showLoading(context, progressText, isCancelable, isIndeterminate)

    @JvmStatic
    fun showDialog(context: Context, progressText: CharSequence?, isCancelable: Boolean, isIndeterminate: Boolean) =
        showLoading(context, progressText, isCancelable, isIndeterminate)

    @JvmStatic
    fun hideProgress() = hideLoading()

    @JvmStatic
    fun dismissProgress() = hideLoading()

    @JvmStatic
    fun hideLoadingDialog() = hideLoading()

    @JvmStatic
    fun reset() = hideLoading()

    @JvmStatic
    fun resetState() = hideLoading()

    @JvmStatic
    fun onRequestFinished() = hideLoading()

    /**
     * The discussion upload calls this on error to close its dialog.
     */
    @JvmStatic
    fun onRequestFailed() = hideLoading()

    @JvmStatic
    fun recordInteraction() = hideLoading()

    @JvmStatic
    fun stopPreventingAccidentalClosureOfActivity() = hideLoading()

    // The messaging screens call the loading dialog as LoadingDialog.show / dismiss.

    @JvmStatic
    fun show(context: Context, @StringRes progressTextId: Int, isCancelable: Boolean, isIndeterminate: Boolean) =
        showLoading(context, progressTextId, isCancelable, isIndeterminate)

    @JvmStatic
    fun dismiss() = hideLoading()
}
