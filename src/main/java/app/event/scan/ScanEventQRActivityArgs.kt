/*
 * Rebuilds the QR-scan screen's navigation arguments from a Bundle: eventId must be present or the
 * call throws, while scannedQRData is optional.
 */
package app.event.scan

import android.os.Bundle

data class ScanEventQRActivityArgs(
    val eventId: Int,
    val scannedQRData: String?
) : androidx.navigation.NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanEventQRActivityArgs {
            bundle.classLoader = ScanEventQRActivityArgs::class.java.classLoader
            val eventId: Int
            if (bundle.containsKey("eventId")) {
                eventId = bundle.getInt("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val scannedQRData: String?
            scannedQRData = if (bundle.containsKey("scannedQRData")) {
                bundle.getString("scannedQRData")
            } else {
                null
            }
            return ScanEventQRActivityArgs(eventId, scannedQRData)
        }
    }
}
