/*
 * Keeps network service discovery registration listeners by service name and unregisters them
 * through the NsdManager taken from the Facebook SDK application context.
 */
package app.discovery

import android.content.Context
import android.net.nsd.NsdManager
import app.ui.click.ErrorLogger
import com.facebook.FacebookSdk

internal object ServiceDiscoveryHelper {
    private val TAG = ServiceDiscoveryHelper::class.java.canonicalName
    private val registrations = HashMap<String, NsdManager.RegistrationListener>()

    fun unregister(serviceName: String?) {
        val listener = registrations[serviceName]
        // A null or unknown name finds no listener and does nothing.
        if (listener != null) {
            val manager = FacebookSdk.getApplicationContext()
                .getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                manager.unregisterService(listener)
            } catch (e: IllegalArgumentException) {
                ErrorLogger.logError(TAG, e)
            }
            // Reached also after an IllegalArgumentException is logged, so that name's entry is
            // dropped either way.
            registrations.remove(serviceName)
        }
    }


}
