/*
 * Click handler that, once freeStatus is nonzero and expired is 3, passes the attempt to the
 * adapter listener as a Download action or as a request click, chosen by downloadStatus.
 */
package app.draderia

import android.view.View
import cpd.model.CpdProgressItem

internal class DownloadCertificateClick(
    private val freeStatus: Int,
    private val expired: Int,
    private val attempt: CpdProgressItem?,
    private val downloadStatus: Int,
    private val adapter: DradeRiaAdapter,
    position: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Either check ends the click: freeStatus 0, or expired at any value but 3.
        if (freeStatus == 0 ||
            expired != 3
        ) {
            return
        }
        val capturedAttempt = attempt ?: return
        val listener = adapter.listener
        if (downloadStatus == 3) {
            listener?.onActionSelected(capturedAttempt, DradeRiaAdapter.ButtonAction.Download)
        } else {
            listener?.onRequestClicked(capturedAttempt)
        }
    }
}
