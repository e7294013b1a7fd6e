/*
 * Returns the device's wall-clock time in milliseconds since the epoch; both functions give the
 * same value.
 */
package app.clock

/**
 * The device clock, for times that a post or comment lacks or that cannot be read.
 */
object DefaultTimeProvider {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long = now()
}
