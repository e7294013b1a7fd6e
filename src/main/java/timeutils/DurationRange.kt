/*
 * With start 75 and end 220 minutes and offset 0, size is 145 % 60 = 25.
 */
package timeutils

/**
 * The time from [start] to [end]; [size] is its minutes past the whole hours (what
 * DurationUtils.between leaves). [offset] minutes are added to the end.
 */
class DurationRange(private val start: Duration, private val end: Duration, private val offset: Int) {
    fun size(): Int = (end.minutes + offset - start.minutes) % 60
}
