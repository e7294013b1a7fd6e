/*
 * Broadcast receiver that holds a JobEditController but does nothing with any broadcast it
 * receives.
 */
package app.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CallbackReceiver(val callback: JobEditController) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
