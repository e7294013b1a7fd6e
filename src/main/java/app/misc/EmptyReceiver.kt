/*
 * Receives broadcasts and ignores them, since onReceive has an empty body.
 */
package app.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver that ignores every broadcast
 */

class EmptyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
