/*
 * Click handler that passes a non-null attempt to the adapter listener's onRetakeClicked; a null
 * attempt or listener does nothing.
 */
package app.draderia

import android.view.View
import cpd.model.CpdProgressItem

internal class ShowDetailsClick(
    private val attempt: CpdProgressItem?,
    private val adapter: DradeRiaAdapter,
) : (View) -> Unit {

    override fun invoke(view: View) {
        attempt?.let { adapter.listener?.onRetakeClicked(it) }
    }
}
