/*
 * Click handler that acts only when freeStatus is 3, passing the attempt to the adapter listener
 * as a download click or as a Request action.
 */
package app.draderia

import android.view.View
import cpd.model.CpdProgressItem

internal class CertificateActionClick(
    private val attempt: CpdProgressItem?,
    private val freeStatus: Int,
    private val downloadStatus: Int,
    private val adapter: DradeRiaAdapter,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val capturedAttempt = attempt ?: return
        when (freeStatus) {
            3 -> {
                // downloadStatus 3 selects the Request action; any other value, such as 0, calls
                // onDownloadClicked with the row position.
                if (downloadStatus != 3) {
                    adapter.listener?.onDownloadClicked(capturedAttempt, position)
                } else {
                    adapter.listener?.onActionSelected(capturedAttempt, DradeRiaAdapter.ButtonAction.Request)
                }
            }
            else -> Unit
        }
    }
}
