/*
 * Formats a float duration as whole sixties, a colon, and a two-digit remainder.
 */
package app.format

import android.annotation.SuppressLint

object TimeFormatter {
    @SuppressLint("DefaultLocale")
    fun formatDuration(duration: Float): String{
        val minutes = 60
        // Example: 125.7 gives "2:05".
        return String.format("%d:%02d",
            (duration / minutes).toInt(),
            (duration % minutes).toInt(),
        )
    }
}
