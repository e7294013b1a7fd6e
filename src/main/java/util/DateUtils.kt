package util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Dates of the CPD rows as text.
 */
object DateUtils {
    /** [date] in the given pattern (e.g. "MMMM d, yyyy"), in the device's locale. */
    fun formatDateTime(date: DateTime, pattern: String): String = DateTimeFormat.forPattern(pattern).print(date)
}
