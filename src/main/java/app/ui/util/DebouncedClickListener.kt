/*
 * Wraps a click action so that taps arriving less than 1500 ms after the last accepted tap are
 * dropped; elapsedRealtime keeps timing unaffected by wall-clock changes.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val onClickAction: (View) -> Unit) : View.OnClickListener {

    private var minClickIntervalMs = 1500
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        //prevent button from double click
        val currentTime = SystemClock.elapsedRealtime()
        if ((currentTime - lastClickTime) < minClickIntervalMs) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()

        onClickAction(v)
    }

}
