/*
 * A single mutable timestamp, starting at 0, shared process-wide.
 */
package app.misc

/** The time of the last accepted tap (SystemClock.elapsedRealtime), shared by the lists that ignore double taps. */
object ClickGuard {
    @JvmStatic
    var lastClickTime = 0L
}
