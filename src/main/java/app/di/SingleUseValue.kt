package app.di

/**
 * A value that can only be taken once ("use me once" semantics).
 */
class SingleUseValue<T>(val value: T) {
    var taken = false
        private set

    /**
     * Only the first call returns the value; later calls return null, even when the value itself
     * is non-null.
     */
    fun take(): T? = if (taken) null else {
        taken = true
        value
    }

    /** [take] under the name the Java observers call. */
    fun consume(): T? = take()
}
