/*
 * Splits the trimmed text on colons and reads hours and minutes with toInt. So "1:30" gives 90 and
 * "1:75" gives 135, with no range check.
 */
package timeutils

/**
 * A length of time in whole minutes. [parse] reads "H:MM" (or "H:MM:SS", seconds dropped) or a
 * plain number of minutes, and throws on anything else.
 */
data class Duration(val minutes: Int) {
    companion object {
        fun parse(text: String): Duration {
            val parts = text.trim().split(":")
            return when (parts.size) {
                1 -> Duration(parts[0].toInt())
                2, 3 -> Duration(parts[0].toInt() * 60 + parts[1].toInt())
                else -> throw IllegalArgumentException("Not a duration: $text")
            }
        }
    }
}
