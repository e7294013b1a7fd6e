/*
 * Integer division truncates: 75 to 220 minutes is 145 / 60 = 2.
 */
package timeutils

/** The whole hours between two durations. */
object DurationUtils {
    class Amount(val amount: Int)

    fun between(start: Duration, end: Duration): Amount = Amount((end.minutes - start.minutes) / 60)
}
