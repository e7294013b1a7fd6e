/*
 * Passes a tapped row's Others item back to the adapter that built the listener.
 */
package app.main

import android.view.View
import com.peldalix.normezo.entity.http.response.benefit.Others

/** A tap on an Others row: the adapter opens the item as its click action says. */
class OthersClickListener(
    private val adapter: OthersAdapter,
    private val others: Others?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Null items are ignored.
        others?.let { adapter.onOthersClicked(it) }
    }
}
