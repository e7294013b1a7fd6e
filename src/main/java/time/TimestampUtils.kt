package time

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Time spans between two instants, for the CPD rows' "expires in" colouring.
 */
object TimestampUtils {
    /** The span from [from] to [to] in days and time of day (negative when [to] is earlier). */
    fun diff(from: DateTime, to: DateTime): Period = Period(from, to, PeriodType.dayTime())
}
