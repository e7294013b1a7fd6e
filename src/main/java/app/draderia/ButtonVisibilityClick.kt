/*
 * Click handler, usable as a (View) -> Unit, that reports a row click to the adapter's listener
 * with a flag for a hidden request button under freeStatus 1.
 */
package app.draderia

import android.view.View
import com.google.android.material.button.MaterialButton
import com.normezo.R
import cpd.model.CpdProgressItem

internal class ButtonVisibilityClick(
    private val attempt: CpdProgressItem?,
    private val holder: DradeRiaAdapter.HistoryViewHolder,
    private val freeStatus: Int,
    private val adapter: DradeRiaAdapter,
    private val position: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (attempt == null) {
            return
        }
        val requestBtnVisibility = (holder.findCachedView(R.id.btn_request_cert) as MaterialButton)
            .visibility
        // True only when both hold: a GONE button with freeStatus 1 gives true, while INVISIBLE or
        // any other status gives false.
        val previewIsExpanded = requestBtnVisibility == View.GONE &&
                freeStatus == 1
        adapter.listener?.onItemViewClicked(view, attempt, previewIsExpanded, position)
    }
}
