/*
 * A Date that keeps a nanosecond timestamp alongside the millisecond value held by Date. The
 * nanoseconds come from System.nanoTime shifted by an offset that is fixed once, when NanoClock
 * loads.
 */
package app.time;

public final class NanoDate extends java.util.Date {

    public long nanos;

    public NanoDate() {
        this(System.nanoTime() + NanoClock.offsetNanos);
    }

    private NanoDate(final long nanos) {
        super((nanos / 1000000L));
        this.nanos = nanos;
    }

    @Override
    public final boolean equals(final Object other) {
        boolean result;
        if (other instanceof NanoDate) {
            result = ((NanoDate) other).nanos == nanos;
        } else if (other instanceof java.util.Date) {
            // Equals a plain Date only when the milliseconds match and nanos is a whole
            // millisecond. For example, nanos 1500000 gives millis 1 but leaves a remainder of
            // 500000, so it does not equal new Date(1).
            result = super.equals(other) && (nanos % 1000000L == 0);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Holds the offset used to turn System.nanoTime() into epoch nanoseconds.
     */
    public static final class NanoClock {

        public static final int zero;

        static {
            zero = 0;
        }

        /**
         * Offset from wall clock in nanoseconds.
         */
        public static final long offsetNanos;

        static {
            offsetNanos = (java.lang.System.currentTimeMillis() * 1000000L) - java.lang.System.nanoTime();
        }

    }

}
