/*
 * Logs the user out from the "more" screen in one suspend call. run resets analytics, deletes the
 * installation's push key off the main thread, and clears the refreshing flag, stored CPD data and
 * the cached session. It then broadcasts an upload cancel, opens RouterActivity and finishes the
 * current activity, and only after that dismisses the logout dialog and any progress dialog.
 */
package app.listeners3

import android.content.DialogInterface
import android.content.Intent
import app.analytics.Analytics
import app.misc.AppState
import progress.ProgressDialogFragment
import com.normezo.data.service.UploadPostService
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.view.activity.RouterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutAction(
    private val fragment: MoreFragment,
    private val dialog: DialogInterface,      // the logout alert dialog
    private val installationId: String
) {

    /** The Java listener's form (LogoutDialogListener): the last slot held the coroutine's completion, null when it is made. */
    constructor(fragment: MoreFragment, dialog: DialogInterface, installationId: String, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, dialog, installationId)

    suspend fun run() {
        Analytics.Events.reset()

        // withContext suspends until the IO deletion finishes, so local data is cleared only after
        // the push key is gone.
        withContext(Dispatchers.IO) {
            fragment.installationRepository.deletePushKey(installationId)
        }

        AppState.isRefreshing = false
        fragment.cpdLocalPersistence.deleteAll()
        fragment.appCache.clearSession()

        fragment.context?.sendBroadcast(Intent().apply {
            action = UploadPostService.CANCEL_UPLOAD_ACTION
        })

        fragment.context?.startActivity(Intent(fragment.context, RouterActivity::class.java))
        fragment.activity?.finish()

        // The dialogs are closed last, after the next activity has already been started.
        dialog.dismiss()
        run {
            val frag = fragment.childFragmentManager.findFragmentByTag("ProgressDialog")
            if (frag is ProgressDialogFragment) {
                frag.dismiss()
            }
        }
    }
}
