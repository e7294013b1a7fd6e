/*
 * Forwards a tap on a campaign image to the adapter's onOthersClicked with the image's Others
 * item.
 */
package app.main

import android.view.View
import com.peldalix.normezo.entity.http.response.benefit.Others

/**
 * A tap on a campaign image (set only when its click action is not "none"): the adapter opens the
 * item, [link] under [name], as its click action says.
 */
class ImageClickListener(
    private val adapter: OthersAdapter,
    private val others: Others?,
    val name: String,
    val link: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A listener built with null others ignores taps.
        others?.let { adapter.onOthersClicked(it) }
    }
}
