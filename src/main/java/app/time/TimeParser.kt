/*
 * Wraps Joda-Time's DateTime.parse in a static method for Java callers; the result keeps the
 * offset written in the text.
 */
package app.time

import org.joda.time.DateTime

/**
 * Reads the ISO-8601 times that the server sends (createdAt, publishedOn, ...).
 * Throws IllegalArgumentException on text that is not such a time; callers fall back to now.
 */
object TimeParser {
    @JvmStatic
    fun parse(text: String?): DateTime = DateTime.parse(text)
}
