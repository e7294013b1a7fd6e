/*
 * Rebuilds the event-details navigation arguments from a Bundle, where eventId is required and has
 * no fallback value.
 */
package app.event.scan

import android.os.Bundle

data class EventDetailsFragmentArgs(
    val eventId: Int
) : androidx.navigation.NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailsFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = EventDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("eventId")) {
                val eventId = bundle.getInt("eventId")
                return EventDetailsFragmentArgs(eventId)
            } else {
                // A missing key fails here instead of defaulting, since getInt would otherwise
                // quietly return 0.
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
